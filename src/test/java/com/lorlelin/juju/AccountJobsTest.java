/*
 * Drives the account screens end to end on Robolectric against JujuServer, checking both what the
 * UI shows and what the server's State recorded. Each job reaches its screen by tapping through
 * the app from the main screen. Activities are built by open, which records each controller so
 * tearDown can end them. A screen the app launches is caught from the application's
 * started-activity queue by started and then built from that same intent by next. Waits go through
 * Idle.until with a ten-second limit, and WeChat answers are fed in as intents to WXEntryActivity.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.ForgetActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_afront.register.Register1Activity;
import com.lorlelin.juju.main.page_afront.register.Register2Activity;
import com.lorlelin.juju.main.page_afront.register.Register3Activity;
import com.lorlelin.juju.main.page_afront.replace.Replace1Activity;
import com.lorlelin.juju.main.page_min.bind_wx.BindingWxActivity;
import com.lorlelin.juju.main.page_min.bind_wx.LoginBindActivity;
import com.lorlelin.juju.main.page_min.clear_user.ClearXUserActivity;
import com.lorlelin.juju.main.page_min.set.SetActivity;
import com.lorlelin.juju.main.page_min.switch_user.SwitchActivity;
import com.lorlelin.juju.ui.activits.BindPhoneActivity;
import com.lorlelin.juju.ui.activits.DiaLogActivtiy;
import com.lorlelin.juju.ui.activits.UpdatePsdActivity;
import com.lorlelin.juju.ui.activits.WXBindActivity;
import com.lorlelin.juju.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import app.event.Tag;
import bus.EventBusUtil;
import stubs.server.JujuServer;
import stubs.server.State;
import user.UserManager;

/** The account jobs, each from the main screen on the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountJobsTest {
    /**
     * Every activity built by open, in build order; tearDown walks this list to end their
     * lifecycles.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Read in setUp after the server starts; jobs look up accounts and SMS codes here, and some
     * change its data before a screen loads.
     */
    private State server;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before state() is read on the next line.
        JujuServer.start();
        server = JujuServer.state();
    }

    @After
    public void tearDown() throws InterruptedException {
        Idle.settle();
        for (ActivityController<?> c : controllers) {
            // Each controller gets its own try, so one that throws does not stop the rest from
            // being destroyed.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or stopped by the job itself
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // returned screen can be clicked at once.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The user leaves the screen (onPause, onStop). */
    private void leave(Activity a) {
        for (ActivityController<?> c : controllers) {
            // Matched by identity. The controller stays in the list, so tearDown still destroys it
            // later.
            if (c.get() == a) c.pause().stop();
        }
    }

    /** Waits until a screen of that class is started, and gives its intent. */
    static Intent started(Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda record the match, since a local it captures must be
        // effectively final.
        Intent[] found = new Intent[1];
        Idle.until(() -> {
            // Each poll drains the whole queue, so intents for other screens are discarded. If the
            // class was started more than once, found keeps the last one.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Waits until a screen of that class is started, and starts it. */
    private <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        // The app's own intent is replayed into a fresh activity, so its extras arrive as the app
        // built them.
        return open(cls, started(cls));
    }

    static void click(Activity a, int id) {
        Flows.click(a.findViewById(id));
    }

    /** Taps what shows the text: the row of a list (a popup's too), a tab, a button. */
    static void tap(String text) throws InterruptedException {
        Idle.until(() -> Flows.viewWithText(text) != null, 10000);
        View v = Flows.viewWithText(text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            Flows.click(v);
        } else {
            // List rows carry no listener of their own, so the tap is delivered through
            // performItemClick with the row's position, and Idle.run lets the work it queues run.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
            Idle.run();
        }
    }

    /**
     * Sets the text directly, without key events, so only listeners that react to a text change
     * see it.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) throws InterruptedException {
        // showedToast matches any toast shown so far, not only the latest, so an earlier toast
        // with the same text also satisfies the wait.
        Idle.until(() -> ShadowToast.showedToast(text), 10000);
    }

    /** WeChat's answer to an auth request, as the SDK checks it in WXEntryActivity. */
    static Intent weChat(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks a successful answer. state has to equal what the app asked with
        // (wechat_bind or wechat_login here), and the server turns code into the openid, e.g.
        // wx-clinic becomes openid-wx-clinic.
        resp.errCode = 0;
        resp.state = state;
        resp.code = code;
        return weChat(resp);
    }

    /** WeChat's answer, as the SDK checks it in WXEntryActivity. */
    static Intent weChat(BaseResp resp) {
        Bundle b = new Bundle();
        // toBundle writes the answer's own fields into the Bundle. The extras chained after it
        // form the message envelope that WXEntryActivity's SDK handler reads.
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        // The checksum call is given the same content string, version number and package as the
        // extras beside it, so a change to one of them has to be made in both places.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", a.a(content, 0x27000D00, pkg))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /** Logged in as the user, the mine tab of the main screen, with the user loaded. */
    private MainActivity mine(String username) throws InterruptedException {
        // Every account these jobs log in with uses the password 123456.
        return mineTab(Flows.login(username, "123456"), username);
    }

    static MainActivity mineTab(MainActivity main, String username) throws InterruptedException {
        click(main, R.id.view_bottombar_mine);
        // Waits for the name field of the mine tab to show the username, which only happens once
        // the user data has loaded.
        Idle.until(() -> username.equals(text(main, R.id.min_top_name)), 10000);
        return main;
    }

    /** Logged out, the mine tab opens the login screen. */
    private LoginActivity loginScreen() throws InterruptedException {
        // Opened with no intent and not logged in; tapping the mine tab then starts the login
        // screen instead of showing the tab.
        click(open(MainActivity.class, null), R.id.view_bottombar_mine);
        return next(LoginActivity.class);
    }

    private SetActivity settings(String username) throws InterruptedException {
        click(mine(username), R.id.min_top_set);
        return next(SetActivity.class);
    }

    @Test
    public void settingsShowTheUserSaveContactsCheckTheVersionAndLogOut() throws Exception {
        SetActivity set = settings("pharmacy");
        // The settings screen shows values taken from the pharmacy account on the server.
        assertEquals("药店", text(set, R.id.set_hy));
        assertEquals("KN2024", text(set, R.id.set_tjm));
        // contact info is saved on leaving the screen
        type(set, R.id.set_yx, "new@mail.example");
        // leave runs onPause and onStop, and the new email has to reach the server's contact_info
        // after that.
        leave(set);
        Idle.until(() -> "new@mail.example".equals(server.account("pharmacy").getAsJsonObject("contact_info").get("email").getAsString()), 10000);

        // With the server's app version as it starts, the version row reports a newer version, and
        // tapping the row opens DiaLogActivtiy.
        Idle.until(() -> "发现新版本".equals(text(set, R.id.set_bbh_right)), 10000);
        click(set, R.id.set_bbh_lyout);
        next(DiaLogActivtiy.class);

        // The token is read before logging out, because logging out clears it. Afterwards the
        // server no longer maps that token to any account.
        String token = UserManager.getToken();
        click(set, R.id.set_out);
        next(LoginActivity.class);
        assertNull(server.accountByToken(token));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void versionRowSaysWhenTheAppIsUpToDate() throws Exception {
        // Set before the settings screen loads: with version_code 2 on the server, the app counts
        // itself as current.
        server.data.getAsJsonObject("android_app").addProperty("version_code", 2);
        SetActivity set = settings("clinic");
        Idle.until(() -> "已是最新版本".equals(text(set, R.id.set_bbh_right)), 10000);
        click(set, R.id.set_bbh_lyout);
        toast("已经是最新版本，无需更新");
    }

    @Test
    public void bindAndUnbindWeChatFromSettings() throws Exception {
        SetActivity set = settings("clinic");
        click(set, R.id.set_wx_lyout);
        next(BindingWxActivity.class);
        WXBindActivity bind = next(WXBindActivity.class);
        assertEquals("clinic", text(bind, R.id.tv_name));
        assertTrue(bind.findViewById(R.id.ll_status_unbind).isShown());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));   // its bind button ignores taps 3 s apart
        click(bind, R.id.tv_btn_bind);
        // Answers the bind request as WeChat would, with state wechat_bind and a code the server
        // stores as openid-wx-clinic.
        open(WXEntryActivity.class, weChat("wechat_bind", "wx-clinic"));
        Idle.until(() -> bind.findViewById(R.id.ll_status_bind).isShown(), 10000);
        assertEquals("openid-wx-clinic", server.account("clinic").get("openid").getAsString());

        click(bind, R.id.tv_btn_unbind);
        // Unbinding asks for confirmation first; the positive button of the latest dialog confirms
        // it.
        Flows.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        toast("解绑成功");
        assertTrue(bind.findViewById(R.id.ll_status_unbind).isShown());
        assertFalse(server.account("clinic").has("openid"));
    }

    @Test
    public void aWeChatBoundToAnotherAccountIsRefused() throws Exception {
        mine("clinic");
        // The code wx-pharmacy belongs to a WeChat already bound to another account, so clinic's
        // bind is refused and no openid is stored.
        open(WXEntryActivity.class, weChat("wechat_bind", "wx-pharmacy"));
        toast("该微信已绑定其他账号");
        assertFalse(server.account("clinic").has("openid"));
    }

    @Test
    public void aMiniProgramsAnswerWithoutExtMsgPostsAFailureAndCloses() throws Exception {
        Tags tags = new Tags();
        // The subscriber is registered only while WXEntryActivity is built, so codes holds just
        // the Tags posted during its setup.
        EventBusUtil.getInstance().register(tags);
        WXEntryActivity entry = open(WXEntryActivity.class, weChat(new WXLaunchMiniProgram.Resp()));
        EventBusUtil.getInstance().unregister(tags);
        assertTrue(entry.isFinishing());
        // Exactly one Tag is expected, with code 0.
        assertEquals(List.of(0), tags.codes);
    }

    /** The Tags posted while registered. */
    public static class Tags {
        /**
         * Filled on the posting thread by on(Tag), in posting order.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Tag tag) {
            codes.add(tag.getCode());
        }
    }

    @Test
    public void closeTheAccount() throws Exception {
        click(settings("clinic"), R.id.ll_clear);
        ClearXUserActivity clear = next(ClearXUserActivity.class);
        // Confirming before ticking the checkbox shows only a hint and leaves the account on the
        // server.
        click(clear, R.id.zx_ok);
        toast("请认真阅注意事项");
        assertTrue(server.account("clinic") != null);

        click(clear, R.id.zx_checkbox);
        click(clear, R.id.zx_ok);
        toast("注销成功");
        next(LoginActivity.class);
        assertNull(server.account("clinic"));
    }

    @Test
    public void weChatLogInOfAnUnboundWeChatBindsItToTheAccountTyped() throws Exception {
        click(loginScreen(), R.id.tv_login_wx);   // WeChat is not installed here: its answer comes below
        open(WXEntryActivity.class, weChat("wechat_login", "wx-new"));
        // An unbound WeChat code leads to LoginBindActivity, where an existing account is named to
        // attach it to.
        LoginBindActivity bind = next(LoginBindActivity.class);
        type(bind, R.id.et_bind_username, "clinic");
        click(bind, R.id.tv_btn_login);
        toast("请输入密码");

        type(bind, R.id.et_bind_password, "123456");
        click(bind, R.id.tv_btn_login);
        // After the bind succeeds, the app starts a main screen; it is built from that intent and
        // must show clinic on the mine tab.
        mineTab(open(MainActivity.class, started(MainActivity.class)), "clinic");
        assertEquals("openid-wx-new", server.account("clinic").get("openid").getAsString());
    }

    @Test
    public void resetAForgottenPasswordBySms() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_forget);
        ForgetActivity forget = next(ForgetActivity.class);
        type(forget, R.id.forg_name, "pharmacy");
        type(forget, R.id.forg_phone, "13800000001");
        click(forget, R.id.forg_fscode);
        toast("发送成功");
        type(forget, R.id.forg_code, "000000");
        type(forget, R.id.forg_pass, "654321");
        type(forget, R.id.forg_cfpass, "654321");
        // The first submit carries the wrong code 000000 and is refused, with the screen left
        // open.
        click(forget, R.id.forg_ok);
        toast("验证码错误");
        assertFalse(forget.isFinishing());
        type(forget, R.id.forg_code, server.smsCode("13800000001"));
        type(forget, R.id.forg_cfpass, "654322");
        // The second submit has the right code but a confirmation that differs by one digit.
        click(forget, R.id.forg_ok);
        toast("密码不一致");

        type(forget, R.id.forg_cfpass, "654321");
        click(forget, R.id.forg_ok);
        toast("重置密码成功");
        // Only the third submit succeeds and finishes the screen. The login screen opened earlier
        // is still alive and signs in with the new password.
        assertTrue(forget.isFinishing());
        Flows.submitLogin(login, "pharmacy", "654321");
        mineTab(open(MainActivity.class, started(MainActivity.class)), "pharmacy");
    }

    @Test
    public void changeTheBoundPhoneFromSettings() throws Exception {
        click(settings("clinic"), R.id.set_phone_lyout);
        Replace1Activity replace = next(Replace1Activity.class);
        // This screen keeps the first three and last four digits of the bound number.
        assertEquals("当前绑定手机号：138****0002", text(replace, R.id.tv_replace_phone));
        click(replace, R.id.tv_replace_btn);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        // BindPhoneActivity masks the same number differently, keeping the first four digits and
        // the last four.
        Idle.until(() -> "已绑定的手机号:1380****0002".equals(text(bind, R.id.tv_phone_info)), 10000);
        click(bind, R.id.tv_btn_code_1);
        toast("验证码发送成功,请注意查收");
        // Submitting step 1 with the code field empty only shows the prompt.
        click(bind, R.id.tv_btn_1);
        toast("请输入验证码");

        type(bind, R.id.et_code_1, server.smsCode("13800000002"));
        click(bind, R.id.tv_btn_1);
        // Passing step 1 shows the second unit, where the new number is typed.
        Idle.until(() -> bind.findViewById(R.id.ll_unit_2).isShown(), 10000);
        type(bind, R.id.et_phone_2, "13700000007");
        click(bind, R.id.tv_btn_code_2);
        // The code for the new number is read only after the server has issued it.
        Idle.until(() -> server.smsCode("13700000007") != null, 10000);
        type(bind, R.id.et_code_2, server.smsCode("13700000007"));
        click(bind, R.id.tv_btn_2);
        toast("绑定成功");
        MainActivity main = mineTab(open(MainActivity.class, started(MainActivity.class)), "clinic");
        Idle.until(() -> "13700000007".equals(text(main, R.id.min_top_phone)), 10000);
        // server.account finds the same account by username and by the new phone number.
        assertEquals(server.account("clinic"), server.account("13700000007"));
    }

    @Test
    public void switchToAnotherMemberAccountOfTheSameMobile() throws Exception {
        click(mine("pharmacy"), R.id.min_top_qh);
        next(SwitchActivity.class);
        // pharmacy2 shares pharmacy's mobile number, so it is listed there as another member
        // account.
        tap("pharmacy2");
        toast("切换成功");
        mineTab(open(MainActivity.class, started(MainActivity.class)), "pharmacy2");
    }

    @Test
    public void anAccountWithoutOtherMembersIsTold() throws Exception {
        click(mine("clinic"), R.id.min_top_qh);
        SwitchActivity sw = next(SwitchActivity.class);
        // clinic's number has no other member accounts, so the hint names the number instead.
        Idle.until(() -> "手机号为13800000002暂无其他会员".equals(text(sw, R.id.tv_hint)), 10000);
    }

    @Test
    public void changeThePasswordBySmsFromTheMinePage() throws Exception {
        MainActivity main = mine("pharmacy");
        // The fourth row of the mine page's button grid opens the password change.
        Flows.clickRow(main.findViewById(R.id.mine_but_view).findViewById(R.id.min_but_re), 3);
        UpdatePsdActivity update = next(UpdatePsdActivity.class);
        type(update, R.id.et_phone, "13800000001");
        click(update, R.id.tv_btn_code);
        toast("验证码发送成功,请注意查收");
        type(update, R.id.et_code, server.smsCode("13800000001"));
        type(update, R.id.et_psd, "abc999");
        type(update, R.id.et_psd_r, "abc998");
        click(update, R.id.tv_btn_submit);
        toast("前后两次输入密码不一致");

        type(update, R.id.et_psd_r, "abc999");
        click(update, R.id.tv_btn_submit);
        toast("修改成功");
        // A successful change ends the session and opens the login screen, where the new password
        // must work.
        LoginActivity login = next(LoginActivity.class);
        Flows.submitLogin(login, "pharmacy", "abc999");
        mineTab(open(MainActivity.class, started(MainActivity.class)), "pharmacy");
    }

    @Test
    public void registerInThreeSteps() throws Exception {
        click(loginScreen(), R.id.tv_login_register);
        Register1Activity step1 = next(Register1Activity.class);
        type(step1, R.id.register_phone, "13600000006");
        click(step1, R.id.register_fscode);
        toast("发送成功");
        type(step1, R.id.register_code, server.smsCode("13600000006"));
        type(step1, R.id.register_pass, "abc123");
        click(step1, R.id.register_ok);
        // Submitting step 1 before ticking the agreement checkbox only shows this hint.
        toast("请认真阅读用户协议");
        click(step1, R.id.checkbox);
        click(step1, R.id.register_ok);

        Register2Activity step2 = next(Register2Activity.class);
        type(step2, R.id.reg2_yhm, "pharmacy");
        type(step2, R.id.reg2_qymc, "新开药房");
        click(step2, R.id.reg2_yhlx);
        tap("连锁公司");
        click(step2, R.id.reg2_shdz);
        tap("广东省");
        tap("广州市");
        tap("天河区");
        assertEquals("广东省 广州市 天河区", text(step2, R.id.reg2_shdz));
        click(step2, R.id.reg2_ok);
        // pharmacy is already registered, so step 2 refuses it and starts no screen; peek leaves
        // the queue as it is.
        toast("该账号已注册");
        assertNull(shadowOf(step2).peekNextStartedActivity());
        type(step2, R.id.reg2_yhm, "newshop");
        click(step2, R.id.reg2_ok);

        Register3Activity step3 = next(Register3Activity.class);
        assertEquals("newshop", text(step3, R.id.tv_name));
        // The list of required documents in step 3 follows the type chosen, and each tap on a type
        // brings up a document named for it.
        Idle.until(() -> Flows.viewWithText("医疗机构执业许可证") != null, 10000);
        tap("连锁公司");
        Idle.until(() -> Flows.viewWithText("连锁经营证明") != null, 10000);
        tap("商业公司");
        Idle.until(() -> Flows.viewWithText("GSP证书") != null, 10000);

        JsonObject account = server.account("newshop");
        // The server holds type 3 and the district exactly as step 2 joined it, with single spaces
        // between the three levels.
        assertEquals(3, account.getAsJsonObject("user_info").get("type").getAsInt());
        assertEquals("广东省 广州市 天河区", account.getAsJsonObject("delivery_address").get("district").getAsString());
        // The new account is the one logged in, since the app's saved token maps to it.
        assertEquals(account, server.accountByToken(UserManager.getToken()));
    }
}

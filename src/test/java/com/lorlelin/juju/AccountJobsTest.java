package com.lorlelin.juju;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.ForgetActivity;
import com.lorlelin.juju.main.page_afront.replace.Replace1Activity;
import com.lorlelin.juju.main.page_min.bind_wx.LoginBindActivity;
import com.lorlelin.juju.main.page_min.switch_user.SwitchActivity;
import com.lorlelin.juju.ui.activits.BindPhoneActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_min.bind_wx.BindingWxActivity;
import com.lorlelin.juju.main.page_min.clear_user.ClearXUserActivity;
import com.lorlelin.juju.main.page_min.set.SetActivity;
import com.lorlelin.juju.ui.activits.DiaLogActivtiy;
import com.lorlelin.juju.ui.activits.WXBindActivity;
import com.lorlelin.juju.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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

import stubs.server.JujuServer;
import stubs.server.State;
import user.UserManager;

/** Issue 11, the account jobs J02-J10, each from the main screen on the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountJobsTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private State server;

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
        server = JujuServer.state();
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.saveToken("");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or stopped by the job itself
            }
        }
        JujuServer.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The user leaves the screen (onPause, onStop). */
    private void leave(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) c.pause().stop();
        }
    }

    /** Waits until a screen of that class is started, and gives its intent. */
    static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        Idle.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Waits until a screen of that class is started, and starts it. */
    private <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        return open(cls, started(cls));
    }

    /** A tap: the clock moves on first, past the app's guards against double taps. */
    static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) throws InterruptedException {
        Idle.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** WeChat's answer to an auth request, as the SDK checks it in WXEntryActivity. */
    static Intent weChat(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = state;
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, pkg))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /** Logged in as the user, the mine tab of the main screen, with the user loaded. */
    private MainActivity mine(String username) throws InterruptedException {
        UserManager.saveToken(server.login(server.account(username)));
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.view_bottombar_mine);
        Idle.until(() -> username.equals(text(main, R.id.min_top_name)), 10000);
        return main;
    }

    /** Logged out, the mine tab opens the login screen. */
    private LoginActivity loginScreen() throws InterruptedException {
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
        assertEquals("药店", text(set, R.id.set_hy));
        assertEquals("KN2024", text(set, R.id.set_tjm));
        // contact info is saved on leaving the screen
        type(set, R.id.set_yx, "new@mail.example");
        leave(set);
        Idle.until(() -> "new@mail.example".equals(server.account("pharmacy").getAsJsonObject("contact_info").get("email").getAsString()), 10000);

        Idle.until(() -> "发现新版本".equals(text(set, R.id.set_bbh_right)), 10000);
        click(set, R.id.set_bbh_lyout);
        next(DiaLogActivtiy.class);

        String token = UserManager.getToken();
        click(set, R.id.set_out);
        next(LoginActivity.class);
        assertNull(server.accountByToken(token));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void versionRowSaysWhenTheAppIsUpToDate() throws Exception {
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

        click(bind, R.id.tv_btn_bind);
        open(WXEntryActivity.class, weChat("wechat_bind", "wx-clinic"));
        Idle.until(() -> bind.findViewById(R.id.ll_status_bind).isShown(), 10000);
        assertEquals("openid-wx-clinic", server.account("clinic").get("openid").getAsString());

        click(bind, R.id.tv_btn_unbind);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        toast("解绑成功");
        assertTrue(bind.findViewById(R.id.ll_status_unbind).isShown());
        assertFalse(server.account("clinic").has("openid"));
    }

    @Test
    public void aWeChatBoundToAnotherAccountIsRefused() throws Exception {
        mine("clinic");
        open(WXEntryActivity.class, weChat("wechat_bind", "wx-pharmacy"));
        toast("该微信已绑定其他账号");
        assertFalse(server.account("clinic").has("openid"));
    }

    @Test
    public void closeTheAccount() throws Exception {
        click(settings("clinic"), R.id.ll_clear);
        ClearXUserActivity clear = next(ClearXUserActivity.class);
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
        click(loginScreen(), R.id.tv_login_wx);
        open(WXEntryActivity.class, weChat("wechat_login", "wx-new"));
        LoginBindActivity bind = next(LoginBindActivity.class);
        type(bind, R.id.et_bind_username, "clinic");
        click(bind, R.id.tv_btn_login);
        toast("请输入密码");

        type(bind, R.id.et_bind_password, "123456");
        click(bind, R.id.tv_btn_login);
        started(MainActivity.class);
        assertEquals("openid-wx-new", server.account("clinic").get("openid").getAsString());
        assertEquals(server.account("clinic"), server.accountByToken(UserManager.getToken()));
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
        type(forget, R.id.forg_code, server.smsCode("13800000001"));
        type(forget, R.id.forg_pass, "654321");
        type(forget, R.id.forg_cfpass, "654322");
        click(forget, R.id.forg_ok);
        toast("密码不一致");

        type(forget, R.id.forg_cfpass, "654321");
        click(forget, R.id.forg_ok);
        toast("重置密码成功");
        assertTrue(forget.isFinishing());
        type(login, R.id.et_login_username, "pharmacy");
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.tv_login);
        started(MainActivity.class);
        assertEquals(server.account("pharmacy"), server.accountByToken(UserManager.getToken()));
    }

    @Test
    public void changeTheBoundPhoneFromSettings() throws Exception {
        click(settings("clinic"), R.id.set_phone_lyout);
        Replace1Activity replace = next(Replace1Activity.class);
        assertEquals("当前绑定手机号：138****0002", text(replace, R.id.tv_replace_phone));
        click(replace, R.id.tv_replace_btn);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        Idle.until(() -> "已绑定的手机号:1380****0002".equals(text(bind, R.id.tv_phone_info)), 10000);
        click(bind, R.id.tv_btn_code_1);
        toast("验证码发送成功,请注意查收");
        click(bind, R.id.tv_btn_1);
        toast("请输入验证码");

        type(bind, R.id.et_code_1, server.smsCode("13800000002"));
        click(bind, R.id.tv_btn_1);
        Idle.until(() -> bind.findViewById(R.id.ll_unit_2).isShown(), 10000);
        type(bind, R.id.et_phone_2, "13700000007");
        click(bind, R.id.tv_btn_code_2);
        Idle.until(() -> server.smsCode("13700000007") != null, 10000);
        type(bind, R.id.et_code_2, server.smsCode("13700000007"));
        click(bind, R.id.tv_btn_2);
        toast("绑定成功");
        started(MainActivity.class);
        assertEquals(server.account("clinic"), server.account("13700000007"));
    }

    @Test
    public void switchToAnotherMemberAccountOfTheSameMobile() throws Exception {
        click(mine("pharmacy"), R.id.min_top_qh);
        SwitchActivity sw = next(SwitchActivity.class);
        RecyclerView list = find(sw.findViewById(R.id.swith_list_view), RecyclerView.class);
        Idle.until(() -> list.getChildCount() == 1, 10000);
        assertEquals("pharmacy2", ((TextView) list.getChildAt(0).findViewById(R.id.re_text_row)).getText().toString());
        click(list.getChildAt(0));
        toast("切换成功");
        started(MainActivity.class);
        assertEquals(server.account("pharmacy2"), server.accountByToken(UserManager.getToken()));
    }

    @Test
    public void anAccountWithoutOtherMembersIsTold() throws Exception {
        click(mine("clinic"), R.id.min_top_qh);
        SwitchActivity sw = next(SwitchActivity.class);
        Idle.until(() -> "手机号为13800000002暂无其他会员".equals(text(sw, R.id.tv_hint)), 10000);
    }

    /** The first view of that type in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

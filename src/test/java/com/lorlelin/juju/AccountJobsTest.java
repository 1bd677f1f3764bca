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
import android.widget.EditText;
import android.widget.TextView;

import com.lorlelin.juju.main.MainActivity;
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

    /** Waits until a screen of that class is started, and starts it. */
    private <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        Idle.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 10000);
        return open(cls, found[0]);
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
        settings("clinic");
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
}

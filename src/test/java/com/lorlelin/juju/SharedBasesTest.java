package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_afront.register.Register2Activity;
import com.lorlelin.juju.module.xianx_list.XianxOrderActivity;
import com.lzy.okgo.OkGo;

import java.net.Socket;
import java.net.URI;
import java.util.List;

import okhttp3.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.JujuServer;
import user.UserManager;

/**
 * Faults in the shared bases that stopped jobs of every group. The goods searches' first
 * page and the null keyword are shown by BrowseJobsTest (search, categories), MinyOrderView's host
 * by SalesmanJobsTest.theSalesmansMinePageActsForACustomer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SharedBasesTest {

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
    }

    @Test
    public void logInLandsOnTheHomeTabOfANewMainScreenWithTheUsersPrices() throws Exception {
        // after a log-out only the log-in screen is left: the log-in starts a new main screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        Flows.submitLogin(login, "pharmacy", "123456");
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class,
                Flows.next(login, MainActivity.class)).setup();
        assertTrue(fresh.get().getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(UserManager.isLogin());
        fresh.pause().stop().destroy();

        // from the mine tab too: its home shows the user's prices, not the logged-out ones
        UserManager.saveToken("");
        MainActivity main = Flows.login("pharmacy", "123456");
        assertTrue(main.findViewById(R.id.view_bottombar_home).isSelected());
        List<String> home = BrowseJobsTest.texts(main.getSupportFragmentManager().findFragmentByTag("1").getView());
        assertTrue(home.contains("¥28.20/盒"));
        assertFalse(home.contains("登录可见") || home.contains("审核中"));
    }

    @Test
    public void aPopupReportsToItsHostScreen() throws Exception {
        Register2Activity register = Robolectric.buildActivity(Register2Activity.class,
                new Intent().putExtra("phone", "13712345678").putExtra("pass", "abc123")).setup().get();
        TextView type = register.findViewById(R.id.reg2_yhlx);
        Flows.click(type);
        RecyclerView rows = (RecyclerView) Flows.viewWithText("诊所").getParent().getParent();
        Flows.clickRow(rows, 1);
        assertEquals("诊所", type.getText().toString());
    }

    @Test
    public void aViewGroupWhoseHostDoesNotListenStarts() throws Exception {
        XianxOrderActivity orders = Robolectric.buildActivity(XianxOrderActivity.class).setup().get();
        RecyclerView tabs = orders.findViewById(R.id.xianx_top_re);
        assertEquals(3, tabs.getAdapter().getItemCount());
    }

    @Test
    public void aLateAnswerAfterTheMainScreenIsGoneIsDropped() throws Exception {
        // the home's first answers wait on the main looper while the server is held, so that the
        // floors they ask for are answered only once the main screen is gone
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        ActivityController<MainActivity> main;
        try (Socket hold = holdServer()) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        while (calls.runningCallsCount() > 0) Thread.sleep(10);
        try (Socket hold = holdServer()) {
            Idle.run();
            main.pause().stop().destroy();
        }
        Idle.until(() -> calls.runningCallsCount() == 0, 10000);
        Idle.run();
    }

    /** A request whose body never comes: the server answers nothing else until the socket closes. */
    private static Socket holdServer() throws Exception {
        URI server = URI.create(JujuServer.address());
        Socket hold = new Socket(server.getHost(), server.getPort());
        hold.getOutputStream().write("POST /hold HTTP/1.1\r\nContent-Length: 9\r\n\r\n".getBytes());
        Thread.sleep(200);
        return hold;
    }
}

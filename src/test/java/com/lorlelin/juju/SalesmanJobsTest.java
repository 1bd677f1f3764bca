package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main_ywy.page_contxt.ChooseUserActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.order_ywy.OrderYwyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.server.JujuServer;
import user.UserManager;

/** Issue 15: the salesman's jobs S01–S14, each from the mine tab of the logged-in salesman. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SalesmanJobsTest {

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.saveToken("");
    }

    @After
    public void tearDown() {
        JujuServer.stop();
    }

    /** Logs the salesman in and opens the mine tab, once his page is filled. */
    static MainActivity mine() throws Exception {
        MainActivity main = Flows.login("salesman", "123456");
        tap(main.findViewById(R.id.view_bottombar_mine));
        Idle.until(() -> main.findViewById(R.id.mine_ywy).isShown() && "张业务".equals(text(main, R.id.miny_name)), 10000);
        return main;
    }

    /** A tap a second after the last: SafeClickListener drops a second tap within 500 ms. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Flows.click(view);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void s01TheSalesmansMinePageActsForACustomer() throws Exception {
        MainActivity main = mine();
        assertFalse(main.findViewById(R.id.mine_top_view).isShown());
        assertEquals("高级业务员", text(main, R.id.miny_level));
        Idle.until(() -> "聚聚医药".equals(text(main, R.id.miny_user_dian)), 10000);
        // the order grid opens his customers' orders on that state
        Flows.clickRow(main.findViewById(R.id.miny_order_re), 1);
        assertEquals("待付款", Flows.next(main, OrderYwyActivity.class).getStringExtra("stateName"));

        // 选择客户: acting for the clinic lands on the main screen as the clinic, the salesman's page kept
        tap(main.findViewById(R.id.miny_choose_user));
        ChooseUserActivity choose = Flows.start(main, ChooseUserActivity.class);
        RecyclerView customers = choose.findViewById(R.id.rv_choose_user);
        Idle.until(() -> customers.getAdapter().getItemCount() == 2, 10000);
        Flows.clickRow(customers, 1);
        Flows.next(choose, MainActivity.class);
        Idle.until(() -> "clinic".equals(JujuServer.state().accountByToken(UserManager.getToken()).get("username").getAsString()), 10000);
        tap(main.findViewById(R.id.view_bottombar_home));
        tap(main.findViewById(R.id.view_bottombar_mine));
        Idle.until(() -> "仁心诊所".equals(text(main, R.id.miny_user_dian)) && "张业务".equals(text(main, R.id.miny_name)), 10000);

        // 退出登录 ends the session; a buyer logging in next sees the buyer's page
        tap(main.findViewById(R.id.miny_out));
        LoginActivity login = Flows.start(main, LoginActivity.class);
        assertFalse(UserManager.isLogin());
        Flows.submitLogin(login, "pharmacy", "123456");
        MainActivity buyer = Flows.start(login, MainActivity.class);
        tap(buyer.findViewById(R.id.view_bottombar_mine));
        Idle.until(() -> buyer.findViewById(R.id.mine_top_view).isShown(), 10000);
        assertFalse(buyer.findViewById(R.id.mine_ywy).isShown());
    }
}

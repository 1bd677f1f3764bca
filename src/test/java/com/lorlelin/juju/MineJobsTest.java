/*
 * Drives the buyer's wallet jobs on the mine page under Robolectric, checking both the widgets and
 * the account JSON that JujuServer.state() holds. Each test logs in as the pharmacy account and
 * opens the mine tab, taps through to a screen, and then compares what the screen shows with what
 * the server recorded. loginToMine is also MinePageTest's setup. menuIntent and openMenu turn a
 * menu label into the screen it starts, and find, tap, layout and waitForRow locate views by their
 * exact text. Waits poll through Idle.until for up to ten seconds, so server answers and posted UI
 * work can land before assertions run.
 */
package com.lorlelin.juju;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlelin.juju.bean.min_bean.INIData;
import com.lorlelin.juju.bean.min_bean.MenuItem;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_home.read_pack.ReadPackActivity;
import com.lorlelin.juju.main.page_min.recharge.RechargeActivity;
import com.lorlelin.juju.main.page_min.recharge.rec_pay.RecPayActivity;
import com.lorlelin.juju.module.means.MeansActivity;
import com.lorlelin.juju.ui.activits.GoldCoinChangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.JujuServer;

/** The mine page's wallet jobs, from the mine tab after logging in as pharmacy: recharge, wallet records, points to red packets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MineJobsTest {
    /**
     * The MainActivity that loginToMine leaves on the mine tab; every test starts its screens from
     * it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = loginToMine();
    }


    /**
     * JujuServer is started before the login so the login request has a server to answer it.
     */
    static MainActivity loginToMine() throws Exception {
        JujuServer.start();
        MainActivity main = Flows.login("pharmacy", "123456");
        Flows.click(main.findViewById(R.id.view_bottombar_mine));
        // A view reading 余额 is taken as the sign that the mine page has been filled, so no test
        // taps its cells before they exist.
        Idle.until(() -> Flows.viewWithText("余额") != null, 10000);
        return main;
    }

    /** Taps the mine page's menu entry of that name and builds the screen it starts. */
    static <T extends Activity> T openMenu(MainActivity main, String name, Class<T> cls) throws Exception {
        // setup() takes the screen through create, start and resume before it is returned, so its
        // startup work has run.
        return Robolectric.buildActivity(cls, menuIntent(main, name, cls)).setup().get();
    }

    /** Taps the mine page's menu entry of that name and returns the intent of the screen it starts. */
    static Intent menuIntent(MainActivity main, String name, Class<? extends Activity> cls) throws Exception {
        // The label is looked up in the centre menu first, and the bottom menu is searched only
        // when the result is -1, so a label present in both opens the centre entry. The menu
        // data's index is used as the row position.
        int center = index(INIData.getMinCenter(), name);
        RecyclerView list = center >= 0 ? main.findViewById(R.id.mine_center_view).findViewById(R.id.min_cen_re)
                : main.findViewById(R.id.mine_but_view).findViewById(R.id.min_but_re);
        Flows.clickRow(list, center >= 0 ? center : index(INIData.getMinBut(), name));
        // Flows.next is handed the expected class and returns the intent the tap started; the
        // screen itself is not built here.
        return Flows.next(main, cls);
    }

    /**
     * Returns the first entry whose name equals the label exactly, or -1; if names repeat, the
     * earliest one wins.
     */
    private static int index(List<MenuItem> menu, String name) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).name.equals(name)) return i;
        }
        return -1;
    }

    /** Taps the screen's view showing the text, or the nearest of its parents that listens for taps (a list row). */
    static void tap(Activity activity, String text) {
        // find returns the first match in depth-first order, so a label repeated on screen
        // resolves to the one met first in the view tree.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The climb stops at the first ancestor with a click listener, or at the decor view, whose
        // parent is not a View; the click goes to whichever was reached.
        Flows.click(view);
    }

    private static View find(View view, String text) {
        // Matches any TextView subclass, buttons and edit fields included, on the whole text only,
        // never on a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // Views that are not groups skip the loop, so a leaf with other text yields null for its
        // subtree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View match = find(((ViewGroup) view).getChildAt(i), text);
            if (match != null) return match;
        }
        return null;
    }

    /**
     * Reads the pharmacy account from JujuServer's state at each call, so assertions see what the
     * screens' requests left there.
     */
    static JsonObject pharmacy() {
        return JujuServer.state().account("pharmacy");
    }

    static String asset(String key) {
        // Values of the assets object are compared as strings: balance reads 1250.00 with two
        // decimals, while point reads 860.
        return pharmacy().getAsJsonObject("assets").get(key).getAsString();
    }

    static void waitForText(String text) throws InterruptedException {
        Idle.until(() -> Flows.viewWithText(text) != null, 10000);
    }

    static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a later toast with other text hides an earlier
        // match.
        Idle.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Waits until the screen, laid out tall enough for all its rows, shows the text. */
    static void waitForRow(Activity activity, String text) throws InterruptedException {
        // layout runs again at every poll, so rows that are bound only after a late answer are
        // still found.
        Idle.until(() -> find(layout(activity), text) != null, 10000);
    }

    /** Lays the screen out tall enough for all its rows (a list binds its rows then) and returns its root. */
    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Both dimensions are EXACTLY, 1080 by 6000 pixels. A RecyclerView binds only the rows
        // that fit its height, so this tall pass puts rows into the tree that a 640dp screen would
        // leave unbound; rows past 6000 px still stay unbound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }

    static int rows(RecyclerView list) throws InterruptedException {
        // Waiting for at least one row means the count is taken after the list's first answer, not
        // from an adapter that is still empty.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void rechargeMakesAnOrderThatStaysUnpaid() throws Exception {
        RechargeActivity recharge = openMenu(main, "充值", RechargeActivity.class);
        // Waiting for 1250, the balance checked again below, makes sure the screen's data has
        // loaded before 确定 is tried.
        Idle.until(() -> ((TextView) recharge.findViewById(R.id.rec_mprice)).getText().toString().contains("1250"), 10000);
        // no amount yet: 确定 does nothing
        Flows.click(recharge.findViewById(R.id.rec_ok));
        // The absence of the recharges array, not an empty one, is what shows that no order was
        // sent.
        assertTrue(!pharmacy().has("recharges"));

        RecyclerView tiers = recharge.findViewById(R.id.rec_re);
        assertEquals(3, rows(tiers));
        Flows.clickRow(tiers, 0);
        // Advances the main looper's clock by 700 ms so that work the tier tap posted, including
        // work delayed up to that time, runs before the amount field is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        // Tier 0 fills in 500, and the message names the 20-yuan red packet that this amount
        // earns.
        assertEquals("500", ((EditText) recharge.findViewById(R.id.rec_cprice_edt)).getText().toString());
        assertEquals("当前充值金额可赠送：20元红包", ((TextView) recharge.findViewById(R.id.rec_msg)).getText().toString());
        Flows.click(recharge.findViewById(R.id.rec_ok));
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        // The order is read once the pay-choice dialog has appeared, and its payable amount equals
        // the 500 typed in.
        JsonObject order = pharmacy().getAsJsonArray("recharges").get(0).getAsJsonObject();
        assertEquals(500.0, order.get("payableAmount").getAsDouble(), 0);

        // the pay choice: Fuiou answers unpaid; back from it, the order's state is asked and the screen closes
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("微信支付", choice.getItems()[0].toString());
        choice.clickOnItem(0);
        // The pay screen is built from the intent the choice started, and its controller is kept
        // so that pause and resume can be driven by hand.
        ActivityController<RecPayActivity> pay = Robolectric.buildActivity(RecPayActivity.class, Flows.next(recharge, RecPayActivity.class)).setup();
        Idle.until(() -> true, 500);
        // The pause-then-resume pair stands for leaving for the pay app and coming back, which
        // makes the screen ask for the order's state.
        pay.pause();
        Thread.sleep(4100);   // the user spends a few seconds in the pay app (the screen reads the wall clock)
        pay.resume();
        Idle.until(() -> pay.get().isFinishing(), 10000);
        assertTrue(pay.get().isFinishing());
        // The order read earlier still reads pay_status 0, and the balance stays at 1250.00, so
        // the unpaid order added nothing.
        assertEquals(0, order.get("pay_status").getAsInt());
        assertEquals("1250.00", asset("balance"));
        // 确定 right after typing counts the amount typed
        ((EditText) recharge.findViewById(R.id.rec_cprice_edt)).setText("800");
        // The recharge screen is still open after the pay screen closed, so the same 确定 is pressed
        // again.
        Flows.click(recharge.findViewById(R.id.rec_ok));
        Idle.until(() -> pharmacy().getAsJsonArray("recharges").size() == 2, 10000);
        // The second order sits at index 1 and carries the typed 800, not the tier's 500.
        assertEquals(800.0, pharmacy().getAsJsonArray("recharges").get(1).getAsJsonObject().get("payableAmount").getAsDouble(), 0);
    }

    @Test
    public void walletTabsShowEachAssetAndGoldCoinsAreBoughtWithPoints() throws Exception {
        // Asset cell 0 opens MeansActivity on its first tab, whose rows include a recharge entry
        // and an order number.
        Flows.clickRow(main.findViewById(R.id.min_zc_re), 0);   // 余额
        MeansActivity means = Flows.start(main, MeansActivity.class);
        waitForRow(means, "账户充值");
        waitForRow(means, "订单编号：JJ202612010001");
        Flows.click(means.findViewById(R.id.rb_means_3));   // 金币
        waitForRow(means, "积分兑换");
        // 兑换更多 is found by its text on the gold tab and opens the exchange screen on top of
        // MeansActivity.
        Flows.click(Flows.viewWithText("兑换更多"));
        GoldCoinChangeActivity change = Flows.start(means, GoldCoinChangeActivity.class);
        // The coin total comes from the server and reads 120.00 before the exchange.
        Idle.until(() -> ((TextView) change.findViewById(R.id.tv_coin_total)).getText().toString().equals("当前金币：120.00"), 10000);

        Flows.click(change.findViewById(R.id.tv_coin_ok));
        // The empty-amount toast is checked without a wait, because it is shown on the tap itself
        // and needs no request.
        assertEquals("请输入兑换金币数量", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_coin_num)).setText("30");
        Flows.click(change.findViewById(R.id.tv_coin_ok));
        waitForToast("兑换成功");
        // 120 + 30 gives 150 coins. If points start at the 860 that pointsBuyARedPacket sees, the
        // 560 left means 30 coins cost 300 points.
        assertEquals("150", asset("gold_coin"));
        assertEquals("560", asset("point"));

        Flows.click(means.findViewById(R.id.rb_means_1));   // 积分: its records
        // The points tab lists the exchange just made as one of its records.
        waitForRow(means, "兑换金币");
        Flows.click(means.findViewById(R.id.rb_means_2));   // 红包
        waitForRow(means, "面额：10.00");
    }

    @Test
    public void pointsBuyARedPacket() throws Exception {
        ReadPackActivity pack = openMenu(main, "积分兑换红包", ReadPackActivity.class);
        RecyclerView packets = pack.findViewById(R.id.readp_pack_re);
        // Three packets are offered, and repac_price shows the points held.
        assertEquals(3, rows(packets));
        assertEquals("860", ((TextView) pack.findViewById(R.id.repac_price)).getText().toString());

        Flows.clickRow(packets, 2);   // 50元 for 1200 points: too few points
        // 确定 is found by its text once a row has been chosen.
        Flows.click(Flows.viewWithText("确定"));
        waitForToast("积分不足");
        // 860 points are below the 1200 asked, so the stored points are left at 860.
        assertEquals("860", asset("point"));

        Flows.clickRow(packets, 1);
        // Row 1 costs 500 points for a 20-yuan packet, and the question must show before its 确定 is
        // tapped.
        waitForText("是否确认使用500积分兑换20元红包");
        Flows.click(Flows.viewWithText("确定"));
        waitForToast("兑换成功");
        // 860 − 500 = 360, shown once the screen reloads its figures.
        Idle.until(() -> "360".equals(((TextView) pack.findViewById(R.id.repac_price)).getText().toString()), 10000);
        // The red-packet balance reaches 40.00, and the packet list grows to three entries,
        // including the new one.
        assertEquals("40.00", asset("hongbao"));
        assertEquals(3, pharmacy().getAsJsonArray("red_packets").size());
    }
}

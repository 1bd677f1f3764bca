package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.JujuServer;
import user.UserManager;

/** Issue 13, the buying jobs J23-J30 and J37, each from MainActivity by clicks after logging in as pharmacy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BuyJobsTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
        UserManager.init(RuntimeEnvironment.getApplication());
        me = JujuServer.state().account("pharmacy");
        UserManager.saveToken(JujuServer.state().login(me));
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        JujuServer.stop();
    }

    @Test
    public void goodsDetailShowsTheGoodsAndTogglesTheFavorite() throws Exception {
        Activity detail = detailOfFirstCartLine();
        View collect = detail.findViewById(R.id.tv_collect);
        click(collect);
        Idle.until(() -> cartNumbers(me).size() > 0 && favorites().contains(1), 10000);
        assertEquals("已收藏", ((TextView) collect).getText().toString());
        click(detail.findViewById(R.id.rb_2));
        Idle.until(() -> detail.findViewById(R.id.tv_info) != null && text(detail, R.id.tv_info).contains("生产厂家：华润三九医药"), 10000);
    }

    @Test
    public void addToCartFromTheDetailAddsTheQuantity() throws Exception {
        Activity detail = detailOfFirstCartLine();
        EditText number = detail.findViewById(R.id.et_num_in);
        number.setText("0");
        click(detail.findViewById(R.id.tv_btn_addcart));
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        number.setText("3");
        click(detail.findViewById(R.id.tv_btn_addcart));
        Idle.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(5.0, cartNumbers(me).get(0), 0);
    }

    @Test
    public void cartChangesReachTheServer() throws Exception {
        MainActivity main = main();
        RecyclerView list = cartTab(main);
        assertEquals("57.00", text(main, R.id.tv_price));
        assertEquals("再买43.00元可用满100减10", text(main, R.id.tv_coupon_msg));
        // quantity: 2 → 1, then the minus stops at 1 and nothing is sent
        click(row(list, 0).findViewById(R.id.iv_btn_cut));
        Idle.until(() -> cartNumbers(me).get(0) == 1.0, 10000);
        click(row(list, 0).findViewById(R.id.iv_btn_cut));
        assertEquals("最少购买1", ShadowToast.getTextOfLatestToast());
        // a typed quantity of 10 (ladder price 12.00) reaches the coupon's threshold: the discount row opens its breakdown
        click(row(list, 0).findViewById(R.id.et_num_in));
        ((EditText) shown(R.id.in_num)).setText("10");
        click(shown(R.id.c_positiveButton));
        Idle.until(() -> cartNumbers(me).get(0) == 10.0 && main.findViewById(R.id.tv_yh_lyout).isShown(), 10000);
        assertEquals("152.00", text(main, R.id.tv_price));
        assertEquals("10.00", text(main, R.id.tv_yh_price));
        click(main.findViewById(R.id.tv_yh_lyout));
        assertNotNull(shownText("优惠券"));
        // unselect, then delete the second line; clear the invalid one
        click(row(list, 1).findViewById(R.id.check_0));
        Idle.until(() -> !me.getAsJsonArray("cart").get(1).getAsJsonObject().get("checked").getAsBoolean(), 10000);
        click(row(list, 1).findViewById(R.id.tv_delete));
        Idle.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        click(row(list, 1).findViewById(R.id.tv_btn_clear));
        click(shownText("确定"));
        Idle.until(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, me.getAsJsonArray("cart").get(0).getAsJsonObject().get("goodsId").getAsInt());
        // the edit mode's 移入收藏 moves the selected line to the favourites
        click(main.findViewById(R.id.iv_btn_more));
        click(shown(R.id.cmunu_bianji));
        click(main.findViewById(R.id.tv_btn_addcollect));
        Idle.until(() -> cartNumbers(me).isEmpty() && favorites().contains(1), 10000);
    }

    @Test
    public void anOrderIsPlacedFromTheCartsCheckedLines() throws Exception {
        MainActivity main = main();
        Activity place = placeOrder(main);
        JsonObject order = lastOrder();
        assertEquals(order.get("orderNumber").getAsString(), text(place, R.id.tv_order_code_1));
        // 120.00 + 32.00, less the coupon 满100减10, plus 10.00 freight
        assertEquals("¥152.00", text(place, R.id.tv_price_1));
        assertEquals(152.0, order.get("payableAmount").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("goods").size());
        assertEquals(1, me.getAsJsonArray("cart").size());
        assertFalse(me.getAsJsonArray("coupons").contains(new com.google.gson.JsonPrimitive(1)));
    }

    @Test
    public void settlingWithNothingSelectedIsRefused() throws Exception {
        MainActivity main = main();
        cartTab(main);
        click(main.findViewById(R.id.check_all));
        Idle.until(() -> !me.getAsJsonArray("cart").get(0).getAsJsonObject().get("checked").getAsBoolean(), 10000);
        click(main.findViewById(R.id.tv_btn_submit));
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void payingOnlineIsPreparedAndStaysUnpaidAndTransferLeadsToTheOrders() throws Exception {
        MainActivity main = main();
        Activity place = placeOrder(main);
        click(place.findViewById(R.id.tv_pay_1));
        click(shownText("微信支付"));
        Activity pay = next(place);
        Idle.until(pay::isFinishing, 10000);
        assertTrue(lastOrder().has("pay_order"));
        assertEquals(1, lastOrder().get("status").getAsInt());
        click(place.findViewById(R.id.tv_pay_1));
        click(shownText("银行转账"));
        Activity transfer = next(place);
        Idle.until(() -> text(transfer, R.id.tv_transfer_phone).equals("客服电话：400-800-1234"), 10000);
        click(transfer.findViewById(R.id.tv_transfer_orders));
        Activity orders = next(transfer);
        Idle.until(() -> texts(orders).contains("订单编号：" + lastOrder().get("orderNumber").getAsString()), 10000);
    }

    /** Cart tab → 10 of the first line (two lines checked) → 结算 → 提交订单: the screen of the placed order. */
    private Activity placeOrder(MainActivity main) throws Exception {
        RecyclerView list = cartTab(main);
        click(row(list, 0).findViewById(R.id.et_num_in));
        ((EditText) shown(R.id.in_num)).setText("10");
        click(shown(R.id.c_positiveButton));
        Idle.until(() -> text(main, R.id.tv_price).equals("152.00"), 10000);
        click(main.findViewById(R.id.tv_btn_submit));
        Activity sure = nextWhenStarted(main);
        Idle.until(() -> text(sure, R.id.tv_name).equals("李店长 13800000001"), 10000);
        assertEquals("152.00", text(sure, R.id.tv_pay_sum));
        click(sure.findViewById(R.id.tv_submit));
        return nextWhenStarted(sure);
    }

    private JsonObject lastOrder() {
        JsonArray orders = me.getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    static void dump(View v, String in) {
        android.graphics.Rect r = new android.graphics.Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        System.out.println("DEBUG " + in + v.getClass().getSimpleName() + " " + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + " shown=" + v.isShown() + " " + vis + r + " " + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
    }

    // ---- helpers ----

    private MainActivity main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return c.get();
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the one given starts once an answer has arrived. */
    private Activity nextWhenStarted(Activity from) throws InterruptedException {
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return next(from);
    }

    /** The cart tab, its rows laid out. */
    private RecyclerView cartTab(MainActivity main) throws Exception {
        click(main.findViewById(R.id.view_bottombar_cart));
        RecyclerView list = main.findViewById(R.id.cart_list_re);
        Idle.until(() -> list.getAdapter().getItemCount() > 0, 10000);
        layout(list);
        return list;
    }

    private Activity detailOfFirstCartLine() throws Exception {
        MainActivity main = main();
        RecyclerView list = cartTab(main);
        click(row(list, 0).findViewById(R.id.ll_item));
        Activity detail = next(main);
        assertTrue(detail instanceof GoodsDetailActivity);
        Idle.until(() -> text(detail, R.id.tv_name).equals("感冒灵颗粒"), 10000);
        return detail;
    }

    /** Taps the view, or the row around it that takes the tap. */
    static void click(View v) throws InterruptedException {
        assertTrue("not shown: " + v, v.isShown());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Idle.until(() -> true, 0);
    }

    /** The row of that adapter position, the list laid out first. */
    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity a) {
        return StartProgram.texts(a.getWindow().getDecorView());
    }

    /** The root views of every window (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view with that id in any window, the newest window first. */
    static View shown(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = walk(roots.get(i), v -> v.getId() == id && v.isShown());
            if (found != null) return found;
        }
        throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** The shown TextView with that text in any window, the newest window first. */
    static TextView shownText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = walk(roots.get(i), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
            if (found != null) return (TextView) found;
        }
        return null;
    }

    /** The first view under v (v included) that passes the test; popups' decor views don't hand findViewById on. */
    static View walk(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = walk(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<Double> cartNumbers(JsonObject account) {
        List<Double> out = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray("cart")) out.add(e.getAsJsonObject().get("number").getAsDouble());
        return out;
    }

    private List<Integer> favorites() {
        List<Integer> out = new ArrayList<>();
        if (me.has("favorites")) me.getAsJsonArray("favorites").forEach(e -> out.add(e.getAsInt()));
        return out;
    }
}

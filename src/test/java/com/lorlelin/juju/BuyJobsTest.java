/*
 * Runs the buying paths under Robolectric: goods detail, cart edits, full-gift groups, settling,
 * placing and paying an order, and claiming coupons. setUp starts the stub JujuServer, keeps the
 * pharmacy's account object as me and logs in through Flows.login, so every test begins on
 * MainActivity with the seeded cart. Assertions read me again after each action, since its cart,
 * favorites, coupons and orders change through the app's server calls. The private steps chain
 * screens: cartTab opens the cart tab, and placeOrder goes from it through OrderSureActivity to
 * OrderPlaceActivity. The static helpers are reused by the browsing tests.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_min.coupon.CouponActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.module.order.OrderMangerActivity;
import com.lorlelin.juju.module.pay.OrderPayActivity;
import com.lorlelin.juju.module.place.OrderPlaceActivity;
import com.lorlelin.juju.module.place.OrderSureActivity;
import com.lorlelin.juju.module.relation.RelationDetailActivity;
import com.lorlelin.juju.ui.activits.TransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cart.CartApi;
import stubs.server.JujuServer;

/**
 * The buying jobs from the goods to the payment and the coupons, each from
 * MainActivity by clicks after logging in as pharmacy, whose cart holds 2 感冒灵颗粒 (12.50, 12.00 from
 * 10), 10 健胃消食片 (3.20) and an invalid line, and who holds the coupon 满100减10.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BuyJobsTest {
    /**
     * The screen logged into in setUp. It is replaced through Flows.land when a test returns to
     * the main screen from another one.
     */
    private MainActivity main;
    /**
     * The pharmacy's account in the server state. line, lastOrder and list read from it, so every
     * check is on what the server holds, not on the screen.
     */
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
        me = JujuServer.state().account("pharmacy");
        // Logging in needs the server started above. me is taken before the app makes any change.
        main = Flows.login("pharmacy", "123456");
    }

    @Test
    public void goodsDetailShowsTheGoodsAndTogglesTheFavorite() throws Exception {
        GoodsDetailActivity detail = detailOfFirstCartLine();
        click(detail.findViewById(R.id.tv_collect));
        Idle.until(() -> text(detail, R.id.tv_collect).equals("已收藏"), 10000);
        Idle.settle(); // the button flips before the server is asked
        // favorites is read through list, so a missing key counts as an empty array rather than
        // null.
        assertTrue(list(me, "favorites").contains(new JsonPrimitive(1)));
        // the quantity goes no lower than 1, and up by 1
        click(detail.findViewById(R.id.iv_btn_cut));
        // The detail starts at quantity 1: the minus only shows a toast, and the plus raises the
        // quantity to 2.
        assertEquals("最少购买1", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.iv_btn_add));
        assertEquals("2", text(detail, R.id.et_num_in));
        // its combination sale and the goods it groups
        assertEquals("感冒灵颗粒与连花清瘟胶囊组合购买更实惠", text(detail, R.id.tv_activit_zhg));
        click(detail.findViewById(R.id.ll_activit_zhg));
        RelationDetailActivity relation = Flows.start(detail, RelationDetailActivity.class);
        Idle.until(() -> ((RecyclerView) relation.findViewById(R.id.rv_relation)).getAdapter().getItemCount() == 2, 10000);
        assertTrue(List.of("29", "30").contains(text(relation, R.id.view_time_day))); // the 30 days left of it
        click(detail.findViewById(R.id.rb_2));
        // The info view exists only after the second tab is chosen, so the wait checks it for null
        // before reading it.
        Idle.until(() -> detail.findViewById(R.id.tv_info) != null && text(detail, R.id.tv_info).contains("生产厂家：华润三九医药"), 10000);
    }

    @Test
    public void anOutOfStockGoodsDetailOffersNoPriceEdit() throws Exception {
        // Row 2 is the seeded invalid line. Its goods, 板蓝根颗粒, shows 缺货 and hides the price edit.
        click(row(cartTab(), 2).findViewById(R.id.ll_item));
        GoodsDetailActivity detail = Flows.start(main, GoodsDetailActivity.class);
        Idle.until(() -> text(detail, R.id.tv_name).equals("板蓝根颗粒"), 10000);
        assertNotNull(Flows.viewWithText("缺货"));
        assertFalse(detail.findViewById(R.id.tv_price_up).isShown());
    }

    @Test
    public void addToCartFromTheDetailAddsTheQuantityButNotZero() throws Exception {
        GoodsDetailActivity detail = detailOfFirstCartLine();
        EditText number = detail.findViewById(R.id.et_num_in);
        number.setText("0");
        click(detail.findViewById(R.id.tv_btn_addcart));
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        number.setText("3");
        click(detail.findViewById(R.id.tv_btn_addcart));
        Idle.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The seeded line held 2, so adding 3 gives 5 on that same line rather than a new one.
        assertEquals(5.0, line(0).get("number").getAsDouble(), 0);
    }

    @Test
    public void addToCartFromTheHomesGoodsAddsTheMiddlePackage() throws Exception {
        click(main.findViewById(R.id.view_bottombar_home));
        // the first goods of the recommended list: 连花清瘟胶囊, middle package 100
        Idle.until(() -> { try { return shown(R.id.home_but_add) != null; } catch (AssertionError e) { return false; } }, 10000);
        View goods = rowOf(shown(R.id.home_but_add));
        assertEquals("连花清瘟胶囊", ((TextView) goods.findViewById(R.id.home_but_name)).getText().toString());
        click(goods.findViewById(R.id.home_but_add));
        EditText number = (EditText) shown(R.id.adp_num);
        // The popup starts at the middle package of 100, and 0 is refused with a toast.
        assertEquals("100", number.getText().toString());
        number.setText("0");
        click(shown(R.id.adp_ok));
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        number.setText("150");
        click(shown(R.id.adp_ok));
        Idle.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // 150 arrives as 200, the next multiple of the middle package of 100, on a new line after
        // the three seeded ones.
        assertEquals(200.0, line(3).get("number").getAsDouble(), 0);
    }

    @Test
    public void cartChangesReachTheServer() throws Exception {
        RecyclerView list = cartTab();
        // The seeded totals are 2 × 12.50 + 10 × 3.20 = 57.00, which leaves 100 − 57.00 = 43.00
        // before 满100减10 applies.
        assertEquals("57.00", text(main, R.id.tv_price));
        assertEquals("再买43.00元可用满100减10", text(main, R.id.tv_coupon_msg));
        // quantity 2 → 1; then the minus stops at 1 and nothing is sent
        click(row(list, 0).findViewById(R.id.iv_btn_cut));
        Idle.until(() -> line(0).get("number").getAsDouble() == 1, 10000);
        click(row(list, 0).findViewById(R.id.iv_btn_cut));
        assertEquals("最少购买1", ShadowToast.getTextOfLatestToast());
        // + on the first line, then + on the second within 800 ms: the first line's 2 is sent too
        click(row(list, 0).findViewById(R.id.iv_btn_add));
        click(row(list, 1).findViewById(R.id.iv_btn_add));
        Idle.until(() -> line(0).get("number").getAsDouble() == 2 && line(1).get("number").getAsDouble() == 11, 10000);
        click(row(list, 1).findViewById(R.id.iv_btn_cut));
        Idle.until(() -> line(1).get("number").getAsDouble() == 10, 10000);
        // a typed 10 (at 12.00) reaches the coupon's threshold: the discount row opens its breakdown
        typeQuantity(list, "10");
        Idle.until(() -> main.findViewById(R.id.tv_yh_lyout).isShown(), 10000);
        assertEquals(10.0, line(0).get("number").getAsDouble(), 0);
        // At the lower price, 10 × 12.00 + 10 × 3.20 = 152.00, which passes 100. The coupon
        // therefore takes 10.00 off, and the discount row is shown.
        assertEquals("152.00", text(main, R.id.tv_price));
        assertEquals("10.00", text(main, R.id.tv_yh_price));
        click(main.findViewById(R.id.tv_yh_lyout));
        assertNotNull(Flows.viewWithText("优惠券"));
        // unselect the second line (the cart comes again from the server), delete it, clear the invalid one
        Object before = CartApi.getBeans().get(1).baseBean;
        click(row(list, 1).findViewById(R.id.check_0));
        Idle.until(() -> CartApi.getBeans().get(1).baseBean != before && ((CartGoods) CartApi.getBeans().get(1).baseBean).getSelection() == 0, 10000);
        assertFalse(line(1).get("checked").getAsBoolean());
        click(row(list, 1).findViewById(R.id.tv_delete));
        Idle.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        click(row(list, 1).findViewById(R.id.tv_btn_clear));
        click(Flows.viewWithText("确定"));
        Idle.until(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, line(0).get("goodsId").getAsInt());
        // 编辑 → 移入收藏 moves the selected line to the favourites
        click(main.findViewById(R.id.iv_btn_more));
        click(shown(R.id.cmunu_bianji));
        click(main.findViewById(R.id.tv_btn_addcollect));
        Idle.until(() -> me.getAsJsonArray("cart").isEmpty(), 10000);
        assertTrue(list(me, "favorites").contains(new JsonPrimitive(1)));
    }

    @Test
    public void aFullGiftsLinesAreOneRowThatGetsTheGiftOnceTheyReachItsAmount() throws Exception {
        // 17 连花清瘟胶囊 (28.20) put in for 感冒用药满500赠口罩 (as the seed's clinic has them)
        me.getAsJsonArray("cart").add(com.google.gson.JsonParser.parseString(
                "{basketId: 4, goodsId: 2, number: 17, type: 1, checked: true, combinationId: 1}"));
        RecyclerView list = cartTab();
        View group = row(list, 2);
        assertEquals("感冒用药满500赠口罩", ((TextView) group.findViewById(R.id.zh_title)).getText().toString());
        // 17 × 28.20 = 479.40, so 500 − 479.40 = 20.60 is still missing.
        assertEquals("再买20.60元可获赠品", ((TextView) group.findViewById(R.id.zh_info)).getText().toString());
        // Row 0 of the group's own list is the 连花清瘟胶囊 line. Its plus gives 18 × 28.20 = 507.60,
        // past 500, and the group row then names the gift.
        click(row(group.findViewById(R.id.zh_re), 0).findViewById(R.id.iv_btn_add));
        Idle.until(() -> BrowseJobsTest.texts(row(list, 2)).toString().contains("赠品：医用外科口罩 ×1"), 10000);
        // line(3) is the line inserted above, after the three seeded ones.
        assertEquals(18.0, line(3).get("number").getAsDouble(), 0);
        // settled, the gift is offered on the order's page and goes with the order
        click(main.findViewById(R.id.tv_btn_submit));
        click(Flows.viewWithText("直接结算"));
        OrderSureActivity sure = Flows.start(main, OrderSureActivity.class);
        Idle.until(() -> sure.findViewById(R.id.sure_gift_view).isShown(), 10000);
        click(sure.findViewById(R.id.tv_submit));
        Flows.start(sure, OrderPlaceActivity.class);
        // The order placed from this cart carries the gift as goods 9.
        assertEquals(9, lastOrder(me).getAsJsonArray("gifts").get(0).getAsJsonObject().get("goodsId").getAsInt());
    }

    @Test
    public void anOrderIsPlacedFromTheCartsCheckedLines() throws Exception {
        OrderPlaceActivity place = placeOrder();
        JsonObject order = lastOrder(me);
        assertEquals(order.get("orderNumber").getAsString(), text(place, R.id.tv_order_code_1));
        // 120.00 + 32.00, less the coupon 满100减10, plus 10.00 freight
        assertEquals("¥152.00", text(place, R.id.tv_price_1));
        // The server's payable amount matches the screen, and the two checked lines became the
        // order's two goods.
        assertEquals(152.0, order.get("payableAmount").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("goods").size());
        // Only the unchecked invalid line stays in the cart, and coupon 1 has been spent.
        assertEquals(1, me.getAsJsonArray("cart").size());
        assertFalse(me.getAsJsonArray("coupons").contains(new JsonPrimitive(1)));
        // 返回购物车: the cart tab shows the cart as the server has it now
        click(place.findViewById(R.id.tv_btn_1));
        // main now points at the MainActivity the place screen returned to, so later lookups use
        // the screen in view.
        main = Flows.land(place, main);
        assertTrue(main.findViewById(R.id.view_bottombar_cart).isSelected());
        // The rows are read once the invalid 板蓝根颗粒 line appears, and the ordered 感冒灵颗粒 line must
        // be gone.
        assertFalse(BrowseJobsTest.rowsWith(main.findViewById(R.id.cart_list_re), "板蓝根颗粒").contains("感冒灵颗粒"));
    }

    @Test
    public void settlingWithNothingSelectedIsRefused() throws Exception {
        cartTab();
        // Both lines start checked, so check_all unchecks them. settle runs before the server's
        // lines are read.
        click(main.findViewById(R.id.check_all));
        Idle.settle();
        assertFalse(line(0).get("checked").getAsBoolean() || line(1).get("checked").getAsBoolean());
        click(main.findViewById(R.id.tv_btn_submit));
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());
        // A refused settlement starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void payingOnlineIsPreparedAndStaysUnpaidAndTransferLeadsToTheOrders() throws Exception {
        OrderPlaceActivity place = placeOrder();
        click(place.findViewById(R.id.tv_pay_1));
        click(Flows.viewWithText("微信支付"));
        OrderPayActivity pay = Flows.start(place, OrderPayActivity.class);
        // The payment screen finishes by itself. The order then has a pay_order but keeps status
        // 1.
        Idle.until(pay::isFinishing, 10000);
        assertTrue(lastOrder(me).has("pay_order"));
        assertEquals(1, lastOrder(me).get("status").getAsInt());
        click(place.findViewById(R.id.tv_pay_1));
        click(Flows.viewWithText("银行转账"));
        TransferActivity transfer = Flows.start(place, TransferActivity.class);
        Idle.until(() -> text(transfer, R.id.tv_transfer_phone).equals("客服电话：400-800-1234"), 10000);
        click(transfer.findViewById(R.id.tv_transfer_orders));
        OrderMangerActivity orders = Flows.start(transfer, OrderMangerActivity.class);
        // The order list must show the number of the order just placed.
        Idle.until(() -> Flows.viewWithText("订单编号：" + lastOrder(me).get("orderNumber").getAsString()) != null, 10000);
        assertFalse(orders.isFinishing());
    }

    @Test
    public void couponsAreClaimedInTheCouponCentreAndTheCart() throws Exception {
        click(main.findViewById(R.id.view_bottombar_mine));
        Idle.until(() -> Flows.viewWithText("余额") != null, 10000);
        Flows.clickRow(main.findViewById(R.id.min_zc_re), 1);
        CouponActivity centre = Flows.start(main, CouponActivity.class);
        RecyclerView coupons = centre.findViewById(R.id.zone_coup_re);
        Idle.until(() -> coupons.getAdapter().getItemCount() == 3, 10000);
        // the claimed 满100减10 is not claimed again; 满300减30 is
        assertEquals("已领取", ((TextView) row(coupons, 0).findViewById(R.id.re_coupon_state)).getText().toString());
        // Row 0 is already claimed, so tapping it adds nothing. Tapping row 1 claims coupon 2, and
        // the array reads [1,2].
        click(row(coupons, 0));
        click(row(coupons, 1));
        Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("[1,2]", me.get("coupons").toString());
        // the cart's banner offers the last one: 立即领取 → 全部领取(1)
        cartTab();
        // With one coupon left, the cart banner's button reads 立即领取 and its popup offers 全部领取(1).
        Idle.until(() -> text(main, R.id.tv_btn_get).equals("立即领取"), 10000);
        click(main.findViewById(R.id.tv_btn_get));
        Idle.until(() -> Flows.viewWithText("全部领取(1)") != null, 10000);
        // the unclaimed coupon's row has its own 领取 too
        assertTrue(row((RecyclerView) shown(R.id.rv_coupon), 0).findViewById(R.id.tv_btn_receive).isShown());
        click(Flows.viewWithText("全部领取(1)"));
        // Claiming the last coupon brings the account to three.
        Idle.until(() -> me.getAsJsonArray("coupons").size() == 3, 10000);
    }

    // ---- steps ----

    private RecyclerView cartTab() throws Exception {
        return cartTab(main);
    }

    /** The cart tab of the main screen, once its lines and its totals have come. */
    static RecyclerView cartTab(MainActivity main) throws Exception {
        click(main.findViewById(R.id.view_bottombar_cart));
        RecyclerView list = main.findViewById(R.id.cart_list_re);
        // Waits for at least one line, then settles so the totals computed after the lines are in
        // place too.
        Idle.until(() -> list.getAdapter().getItemCount() > 0, 10000);
        Idle.settle();
        return list;
    }

    private GoodsDetailActivity detailOfFirstCartLine() throws Exception {
        // Row 0 is the 感冒灵颗粒 line. The detail is returned only once its name is shown.
        click(row(cartTab(), 0).findViewById(R.id.ll_item));
        GoodsDetailActivity detail = Flows.start(main, GoodsDetailActivity.class);
        Idle.until(() -> text(detail, R.id.tv_name).equals("感冒灵颗粒"), 10000);
        return detail;
    }

    /** Types the quantity of the cart's first line in its number popup. */
    static void typeQuantity(RecyclerView list, String number) throws Exception {
        // The number field opens a popup rather than editing in place. Its in_num field and
        // confirm button sit in the popup's window, reached through shown.
        click(row(list, 0).findViewById(R.id.et_num_in));
        ((EditText) shown(R.id.in_num)).setText(number);
        click(shown(R.id.c_positiveButton));
    }

    /** Cart tab → 10 of the first line (two lines checked) → 结算 → 直接结算 → 提交订单: the screen of the placed order. */
    private OrderPlaceActivity placeOrder() throws Exception {
        typeQuantity(cartTab(), "10");
        Idle.settle();
        // 152.00 is 10 × 12.00 + 10 × 3.20 before the coupon. On the order, the 10.00 coupon and
        // the 10.00 freight cancel out.
        assertEquals("152.00", text(main, R.id.tv_price));
        click(main.findViewById(R.id.tv_btn_submit));
        // two coupons are still to claim: the prompt asks, and 直接结算 settles all the same
        TextView settle = Flows.viewWithText("直接结算");
        assertNotNull("no prompt of the coupons to claim", settle);
        // The prompt's strings in order, counting the two coupons the account has not yet claimed.
        assertEquals("[温馨提示, 您有2张优惠券可领取, 直接结算, 前往领取]", BrowseJobsTest.texts(settle.getRootView()).toString());
        click(settle);
        OrderSureActivity sure = Flows.start(main, OrderSureActivity.class);
        // The confirm screen is used only once its address line has loaded.
        Idle.until(() -> text(sure, R.id.tv_name).equals("李店长 13800000001"), 10000);
        assertEquals("152.00", text(sure, R.id.tv_pay_sum));
        click(sure.findViewById(R.id.tv_submit));
        return Flows.start(sure, OrderPlaceActivity.class);
    }

    private JsonObject line(int index) {
        // Reads the server's cart line at that index, in the server's order, not the row on
        // screen.
        return me.getAsJsonArray("cart").get(index).getAsJsonObject();
    }

    // ---- helpers the buying tests share ----

    static JsonObject lastOrder(JsonObject account) {
        JsonArray orders = account.getAsJsonArray("orders");
        // The newest order is the last element; with no orders, get(-1) throws.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    static JsonArray list(JsonObject o, String key) {
        // A missing key gives a new empty array, so contains returns false instead of failing on
        // null.
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Taps the view, or the row around it that takes the tap (Flows.click). */
    static void click(View v) {
        // Only shown views are tapped, and the failure message names the view.
        assertTrue("not shown: " + v, v.isShown());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        Flows.click(v);
    }

    /** The row of that adapter position, the list laid out first. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at exactly 720 × 1280 binds the view holders.
        // findViewHolderForAdapterPosition then has a holder for rows placed within that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row that holds the view. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop stops at the direct child of a RecyclerView, which is the row holding v.
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown view with that id in any window, the newest first (popups' decor views don't hand findViewById on). */
    static View shown(int id) {
        // The window roots are copied and scanned from the end, so the newest window, such as a
        // popup over the screen, is searched first.
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = walk(roots.get(i), v -> v.getId() == id && v.isShown());
            if (found != null) return found;
        }
        // The message names the id's resource entry rather than its number.
        throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private static View walk(View v, Predicate<View> test) {
        // Depth-first, with a parent tested before its children in child order. The first match
        // ends the search, and null means no view in that tree matches.
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = walk(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }
}

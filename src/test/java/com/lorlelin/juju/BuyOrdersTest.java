/*
 * Drives the order screens under Robolectric against the stub server, logging in to the mine tab
 * before each test. Each step taps a view, takes the activity that the tap started with
 * Flows.start, then polls with Idle.until for up to ten seconds until the server's answer shows,
 * before asserting. Assertions read either the screen or me, the account object kept in the stub
 * server's state, which the test reads after requests to see what the server stored. Rows are
 * picked by position, and steps in one test build on one another, so reordering them changes what
 * the later rows and statuses hold.
 */
package com.lorlelin.juju;

import static com.lorlelin.juju.BuyJobsTest.click;
import static com.lorlelin.juju.BuyJobsTest.row;
import static com.lorlelin.juju.BuyJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.module.order.OrderDetailActivity;
import com.lorlelin.juju.module.order.OrderMangerActivity;
import com.lorlelin.juju.module.order.OrderXluActivity;
import com.lorlelin.juju.module.order.express.ExpressActivity;
import com.lorlelin.juju.module.order.fragment.VoucherImgActivity;
import com.lorlelin.juju.module.xianx_list.XianxOrderActivity;
import com.lorlelin.juju.module.xianx_list.del.XianxOrderDetailActivity;
import com.lorlelin.juju.module.xianx_list.play.XianOrderPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubs.server.JujuServer;

/**
 * The jobs after the order from the mine tab after logging in as pharmacy, whose
 * orders are JJ…0001 (待付款), JJ…0002 (shipped), JJ…0003 (已完成) and JJ…0004 (已取消), and whose
 * offline orders are XS…0501 (unpaid, 256.00) and XS…0502 (paid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BuyOrdersTest {
    /**
     * The logged-in main screen, made anew before each test; allOrders and the offline test start
     * from it.
     */
    private MainActivity main;
    /**
     * The pharmacy account in the server's state, read after actions rather than fetched again, so
     * it must be taken after login and after the server was set up.
     */
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        // Logs in and lands on the mine tab, whose all-orders button allOrders taps.
        main = MineJobsTest.loginToMine();
        me = JujuServer.state().account("pharmacy");
    }

    @Test
    public void myOrdersAreListedAndChanged() throws Exception {
        // Rows 0, 1 and 2 are the unpaid, shipped and completed orders (ids 10001, 10002, 10003),
        // in the order the class comment lists them.
        OrderMangerActivity orders = allOrders();
        RecyclerView list = orders.findViewById(R.id.group_re);
        // batch pay with no order checked
        click(orders.findViewById(R.id.order_hb_ok));
        // The empty-selection check runs before any request, so the toast can be read at once
        // without waiting.
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        // the shipped order: its parcels, then its receipt confirmed
        click(row(list, 1).findViewById(R.id.tv_btn_6));
        ExpressActivity express = Flows.start(orders, ExpressActivity.class);
        RecyclerView parcels = express.findViewById(R.id.rv_express);
        // The parcel list fills only after the server answers, so the test waits for its single
        // row before reading it.
        Idle.until(() -> parcels.getAdapter().getItemCount() == 1, 10000);
        // Carrier name and tracking number share one text view, joined by two spaces.
        assertEquals("顺丰速运  SF1234567890", ((android.widget.TextView) row(parcels, 0).findViewById(R.id.tv_express_company)).getText().toString());
        click(row(list, 1).findViewById(R.id.tv_btn_7));
        // Polls the server's copy of the order, not the screen, so the check is that confirming
        // receipt reached the server and set status 3.
        Idle.until(() -> order("10002").get("status").getAsInt() == 3, 10000);
        // rebuy the completed one: its 10 连花清瘟胶囊 go into the cart
        click(row(list, 2).findViewById(R.id.tv_btn_0));
        Idle.until(() -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The cart entry is matched as serialized JSON, so field order and the 10.0 form of the
        // quantity must stay exactly as the server writes them.
        assertTrue(me.get("cart").toString().contains("{\"basketId\":4,\"goodsId\":2,\"type\":1,\"number\":10.0,\"checked\":true}"));
        // its two invoices: the second one opens
        click(row(list, 2).findViewById(R.id.tv_btn_5));
        click(Flows.viewWithText("下载发票2"));
        // The download is handed on by an intent, so the test reads the started intent's data
        // instead of any screen.
        assertEquals("https://invoice.drugstore.example/JJ202610050003-2.pdf", shadowOf(orders).getNextStartedActivity().getDataString());
        // cancel the unpaid one
        click(row(list, 0).findViewById(R.id.tv_btn_2));
        // Cancelling asks for confirmation in a dialog; BuyJobsTest.shown finds its OK button.
        click(BuyJobsTest.shown(R.id.base_xx_ok));
        Idle.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A cancelled order has status -1 on the server.
        assertEquals(-1, order("10001").get("status").getAsInt());
        // the completed order's detail and its expected delivery
        click(row(list, 2).findViewById(R.id.v_btn_scan));
        OrderDetailActivity detail = Flows.start(orders, OrderDetailActivity.class);
        // The status text fills only after the detail loads, so the order number is read after
        // this wait.
        Idle.until(() -> text(detail, R.id.tv_status).equals("已完成"), 10000);
        assertEquals("JJ202610050003", text(detail, R.id.tv_order));
        // it had neither a coupon nor freight
        assertEquals("[商品合计, ¥282.00, 未付款金额, ¥282.00]", BrowseJobsTest.texts(detail.findViewById(R.id.ll_price_content)).toString());
        click(detail.findViewById(R.id.tv_btn_otime));
        OrderXluActivity xlu = Flows.start(detail, OrderXluActivity.class);
        // The expected-delivery screen shows the date only after its own request returns.
        Idle.until(() -> text(xlu, R.id.odel_xlu_dtime).equals("2026-10-06"), 10000);
    }

    @Test
    public void aTransferVoucherIsUploadedForAnUnpaidOrder() throws Exception {
        // Grants the storage permission to the app before the voucher screen asks for a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderMangerActivity orders = allOrders();
        click(row(orders.findViewById(R.id.group_re), 0).findViewById(R.id.tv_btn_3));
        VoucherImgActivity voucher = Flows.start(orders, VoucherImgActivity.class);
        click(voucher.findViewById(R.id.vou_imgs_ok));
        // Confirming with no picture chosen stops with a toast and sends nothing.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // pick a picture from the device's storage
        RecyclerView slot = voucher.findViewById(R.id.vou_imgs_re);
        click(row(slot, 0).findViewById(R.id.re_prop_add));
        File picture = File.createTempFile("voucher", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // Calls the picture selector's own result listener with one LocalMedia, as if a picture
        // had been chosen, so no picker screen is driven. The listener is set by the add-button
        // tap above, so this line must come after it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // Runs pending work so the chosen picture is in the slot before confirming.
        Idle.run();
        click(voucher.findViewById(R.id.vou_imgs_ok));
        Idle.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        String address = order("10001").get("picture").getAsString();
        // The stored address must lie under the stub server's uploads path; the message shows the
        // address when it does not.
        assertTrue(address, address.startsWith(JujuServer.address() + "/uploads/"));
        // my orders show it afterwards
        OrderMangerActivity again = allOrders();
        click(row(again.findViewById(R.id.group_re), 0).findViewById(R.id.tv_btn_3));
        // Flows.next reads the intent the tap asked for without starting it; its extra "Url" must
        // be the stored address.
        assertEquals(address, Flows.next(again, VoucherImgActivity.class).getStringExtra("Url"));
    }

    @Test
    public void offlineOrdersAreListedShownAndPaymentsPrepared() throws Exception {
        // Row 3 of the mine centre menu opens the offline orders.
        Flows.clickRow(main.findViewById(R.id.mine_center_view).findViewById(R.id.min_cen_re), 3);
        XianxOrderActivity offline = Flows.start(main, XianxOrderActivity.class);
        Idle.until(() -> Flows.viewWithText("订单编号：XS202612020501") != null && Flows.viewWithText("订单编号：XS202611150502") != null, 10000);
        // 已付款 → 未付款 → 全部订单: the page that comes back shows its orders again
        for (int tab : new int[] {1, 2, 0}) Flows.clickRow(offline.findViewById(R.id.xianx_top_re), tab);
        Idle.until(() -> Flows.viewWithText("订单编号：XS202612020501") != null, 10000);
        // combined pay with no order checked
        click(BuyJobsTest.shown(R.id.order_hb_ok));
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        click(Flows.viewWithText("订单编号：XS202612020501"));
        XianxOrderDetailActivity detail = Flows.start(offline, XianxOrderDetailActivity.class);
        Idle.until(() -> text(detail, R.id.tv_order).equals("XS202612020501"), 10000);
        assertNotNull(Flows.viewWithText("256.00"));
        // pay the unpaid one by WeChat: prepared, not paid
        click(BuyJobsTest.rowOf(Flows.viewWithText("订单编号：XS202612020501")).findViewById(R.id.tv_btn_1));
        click(Flows.viewWithText("微信支付"));
        XianOrderPayActivity pay = Flows.start(offline, XianOrderPayActivity.class);
        // The pay screen finishes itself once the payment is prepared, which is what the test
        // waits for.
        Idle.until(pay::isFinishing, 10000);
        // Index 0 of the account's offline orders is taken to be the one just prepared.
        JsonObject o = me.getAsJsonArray("offline_orders").get(0).getAsJsonObject();
        assertTrue(o.has("pay_order"));
        // A prepared payment adds pay_order but leaves pay_status at 0.
        assertEquals(0, o.get("pay_status").getAsInt());
        // an order the server doesn't have: its 支付 does nothing
        XianxOrderDetailActivity.start(offline, "999");
        XianxOrderDetailActivity none = Flows.start(offline, XianxOrderDetailActivity.class);
        Idle.until(() -> "单据不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
        click(none.findViewById(R.id.tv_btn_pay));
    }

    /**
     * Taps the mine tab's all-orders button and waits until all four orders are listed. Each call
     * opens a new screen, so the list reflects the server's current state.
     */
    private OrderMangerActivity allOrders() throws Exception {
        click(main.findViewById(R.id.min_top_alldd));
        OrderMangerActivity orders = Flows.start(main, OrderMangerActivity.class);
        RecyclerView list = orders.findViewById(R.id.group_re);
        Idle.until(() -> list.getAdapter().getItemCount() == 4, 10000);
        return orders;
    }

    /**
     * Searches the account's orders by order_id. A missing id fails the test with an
     * AssertionError naming it.
     */
    private JsonObject order(String id) {
        for (com.google.gson.JsonElement e : me.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }
}

/*
 * Runs the salesman's jobs under Robolectric against JujuServer, with each test logging in as the
 * salesman through mine(). Each test opens the mine tab and enters one screen from the order grid,
 * a button or the numbered menu, then checks the widgets and the accounts in JujuServer.state().
 * Taps go through tap(), which moves the shadow clock ahead first. Rows are read through row() and
 * waitRow(), which lay the RecyclerView out before looking up a holder. Text is entered with
 * setText, which also runs the field's text watchers, so searches that react to typing start
 * without a tap.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.qualification.QualificationAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main_ywy.page_contxt.ChooseUserActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.assets_ywy.fragment.TixianActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka.DakaActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserListView;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_history.DakaHisActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.goods_ywy.GoodsYwyListActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.huiyuanxl_ywy.HuiyuanXliangActivity;
import com.lorlelin.juju.bean.ywy.BangItemBean;
import com.lorlelin.juju.bean.ywy.GaikuangBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.bean.ywy.YwyBangRoot;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyItemBean;
import com.lorlelin.juju.main_ywy.page_ywymy.help_qual.DaikeActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.help_qual.qual.QualYwyAddActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.order_ywy.OrderYwyActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.pass_ywy.UpPassActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.rank_ywy.RankActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy.StatisticsActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.ticheng_ywy.TichengActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy.XliangActivity;
import com.lorlelin.juju.module.pay.OrderPayActivity;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.ui.activits.CommonListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.rentarex.ApiManager;
import stubs.server.JujuServer;
import user.UserManager;

/** The salesman's jobs, each from the mine tab of the logged-in salesman. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SalesmanJobsTest {
    /** How long an answer may take: generous, as other builds may share the machine. */
    static final long WAIT = 20000;

    @Before
    public void setUp() throws Exception {
        // Started for every test, including dashboardsThroughApiManager, which logs in without
        // opening the mine page.
        JujuServer.start();
    }

    @After
    public void tearDown() throws Exception {
        DeviceMedia.forgetTaps();
    }

    /** Logs the salesman in and opens the mine tab, once his page is filled. */
    static MainActivity mine() throws Exception {
        MainActivity main = Flows.login("salesman", "123456");
        tap(main.findViewById(R.id.view_bottombar_mine));
        // Both conditions are needed: the salesman's section must be shown and his name filled,
        // because the tab can be visible before its answer has arrived.
        Idle.until(() -> main.findViewById(R.id.mine_ywy).isShown() && "张业务".equals(text(main, R.id.miny_name)), WAIT);
        return main;
    }

    /** A tap a second after the last: SafeClickListener drops a second tap within 500 ms. */
    static void tap(View view) {
        // Only the shadow clock moves, so no real time passes between taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Flows.click(view);
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theSalesmansMinePageActsForACustomer() throws Exception {
        MainActivity main = mine();
        // The buyer's top section stays hidden for a salesman, the reverse of the check made on
        // the buyer at the end.
        assertFalse(main.findViewById(R.id.mine_top_view).isShown());
        assertEquals("高级业务员", text(main, R.id.miny_level));
        Idle.until(() -> "聚聚医药".equals(text(main, R.id.miny_user_dian)), WAIT);
        // the order grid opens his customers' orders on that state
        Flows.clickRow(main.findViewById(R.id.miny_order_re), 1);
        // Grid cell 1 passes the state name 待付款 as the stateName extra.
        assertEquals("待付款", Flows.next(main, OrderYwyActivity.class).getStringExtra("stateName"));

        // 选择客户: acting for the clinic lands on the main screen as the clinic, the salesman's page kept
        tap(main.findViewById(R.id.miny_choose_user));
        ChooseUserActivity choose = Flows.start(main, ChooseUserActivity.class);
        RecyclerView customers = choose.findViewById(R.id.rv_choose_user);
        // Two customers are listed, and row 1 is the clinic.
        Idle.until(() -> customers.getAdapter().getItemCount() == 2, WAIT);
        Flows.clickRow(customers, 1);
        Flows.next(choose, MainActivity.class);
        // Acting for a customer swaps the saved token for one that JujuServer maps to the clinic's
        // account.
        Idle.until(() -> "clinic".equals(JujuServer.state().accountByToken(UserManager.getToken()).get("username").getAsString()), WAIT);
        // Going to home and back to mine makes the tab show the clinic's store name next to the
        // salesman's own name.
        tap(main.findViewById(R.id.view_bottombar_home));
        tap(main.findViewById(R.id.view_bottombar_mine));
        Idle.until(() -> "仁心诊所".equals(text(main, R.id.miny_user_dian)) && "张业务".equals(text(main, R.id.miny_name)), WAIT);

        // 退出登录 ends the session; a buyer logging in next sees the buyer's page
        tap(main.findViewById(R.id.miny_out));
        LoginActivity login = Flows.start(main, LoginActivity.class);
        // The session is already gone once the login screen has started.
        assertFalse(UserManager.isLogin());
        Flows.submitLogin(login, "pharmacy", "123456");
        MainActivity buyer = Flows.start(login, MainActivity.class);
        tap(buyer.findViewById(R.id.view_bottombar_mine));
        // The buyer's session shows the buyer's top view and hides the salesman's section.
        Idle.until(() -> buyer.findViewById(R.id.mine_top_view).isShown(), WAIT);
        assertFalse(buyer.findViewById(R.id.mine_ywy).isShown());
    }

    @Test
    public void withdrawCommission() throws Exception {
        MainActivity main = mine();
        tap(main.findViewById(R.id.zichan_lyout));
        TixianActivity tixian = Flows.start(main, TixianActivity.class);
        // The withdrawable commission before the withdrawal.
        assertEquals("1288.50", text(tixian, R.id.tix_balance));
        type(tixian, R.id.tix_et_name, "张业务");
        type(tixian, R.id.tix_et_number, "6222020200001234");
        type(tixian, R.id.tix_et_bank, "工商银行");
        tap(tixian.findViewById(R.id.tix_submit));
        // Without an amount the screen stops before any request, so the toast is already there.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        type(tixian, R.id.tix_et_price, "100");
        tap(tixian.findViewById(R.id.tix_submit));
        Idle.until(() -> Flows.viewWithText("我知道了") != null, WAIT);
        // 1288.50 − 100 = 1188.50 on the server, and the amount field is emptied after success.
        assertEquals("1188.50", ywy("salesman").get("draw_commission").getAsString());
        assertEquals("", text(tixian, R.id.tix_et_price));

        // 提现历史: the withdrawal made
        tap(tixian.getToolbarRightView());
        CommonListActivity history = Flows.start(tixian, CommonListActivity.class);
        // The history row names the bank typed and the last four digits of the card number typed
        // above, and shows the amount as - 100.00.
        Idle.until(() -> texts(history).contains("提现至工商银行(1234)"), WAIT);
        assertTrue(texts(history).contains("- 100.00"));
    }

    @Test
    public void checkInAtACustomer() throws Exception {
        DakaActivity daka = menu(mine(), 0, DakaActivity.class);
        tap(daka.findViewById(R.id.daka_ok));
        // No customer has been chosen yet, which is checked on the tap itself without a wait.
        assertEquals("请选择上报客户", ShadowToast.getTextOfLatestToast());

        // the customer picker: the clinic, chosen and confirmed, comes back to the screen
        tap(daka.findViewById(R.id.daka_client));
        // The picker is started for a result; peeking leaves it queued, so Flows.start can still
        // build it from the same intent.
        Intent asked = shadowOf(daka).peekNextStartedActivityForResult().intent;
        JsonArray customers = JujuServer.state().account("salesman").getAsJsonArray("customers");
        // Twenty copies of the first customer make 22 in all, more than the picker's first page of
        // 20 rows, so the load-more path is exercised.
        for (int i = 0; i < 20; i++) customers.add(customers.get(0).deepCopy());
        DakaUserActivity picker = Flows.start(daka, DakaUserActivity.class);
        RecyclerView rows = picker.findViewById(R.id.base_list_recycler);
        Idle.until(() -> rows.getAdapter().getItemCount() == 20, WAIT);
        ((DakaUserListView) picker.findViewById(R.id.dusr_list_view)).getRefresh().autoLoadMore();
        // Load-more is asked for before BrowseJobsTest.animate runs on the picker, and the second
        // page then adds the last two rows: 20 + 2 = 22.
        BrowseJobsTest.animate(picker);
        Idle.until(() -> rows.getAdapter().getItemCount() == 22, WAIT);
        // Row 1 is the second original customer, the clinic, because the copies were appended
        // after it.
        Flows.clickRow(rows, 1);
        tap(picker.findViewById(R.id.dusr_ok));
        // Results are not passed on their own between these separately built activities, so the
        // picker's result code and intent are fed to the check-in screen by hand.
        shadowOf(daka).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("仁心诊所", text(daka, R.id.daka_client));

        // no fix from AMap here: the salesman types where he is
        type(daka, R.id.daka_address, "广州市越秀区中山路8号");
        type(daka, R.id.daka_content, "回访");
        tap(daka.findViewById(R.id.daka_ok));
        Idle.until(() -> Flows.viewWithText("位置上报成功") != null, WAIT);
        // Index 1 is used because the account already held one sign, the one checkInHistory lists.
        JsonObject sign = JujuServer.state().account("salesman").getAsJsonArray("signs").get(1).getAsJsonObject();
        // The sign records the chosen customer's id, 2, along with the typed address and remark.
        assertEquals("2", sign.get("user_id").getAsString());
        assertEquals("广州市越秀区中山路8号", sign.get("address").getAsString());
        assertEquals("回访", sign.get("remark").getAsString());
    }

    @Test
    public void checkInHistory() throws Exception {
        DakaHisActivity history = menu(mine(), 1, DakaHisActivity.class);
        RecyclerView list = history.findViewById(R.id.base_list_recycler);
        // One sign exists to start with.
        Idle.until(() -> list.getAdapter().getItemCount() == 1, WAIT);
        assertTrue(texts(history).contains("打卡时间：2026-12-01 10:00:00"));
        // a name no customer of his has finds none
        type(history, R.id.ywy_search_edt, "仁心");
        // type uses setText, which runs the search field's watchers, so the list refreshes without
        // a tap.
        Idle.until(() -> list.getAdapter().getItemCount() == 0, WAIT);
    }

    @Test
    public void customerOrdersOnAState() throws Exception {
        MainActivity main = mine();
        Flows.clickRow(main.findViewById(R.id.miny_order_re), 1);
        OrderYwyActivity orders = Flows.start(main, OrderYwyActivity.class);
        // The orders screen holds a fragment per state. current() returns the resumed one, which
        // is null until the pages attach, hence the null check inside the wait.
        Idle.until(() -> current(orders) != null && "2单".equals(text(current(orders), R.id.orbut_dan)), WAIT);
        View page = current(orders);
        assertEquals(PriceFormatter.format(180.0), text(page, R.id.orbut_heji));
        // 90.0 is the 180.0 total spread over the 2 orders.
        assertEquals(PriceFormatter.format(90.0), text(page, R.id.orbut_kedan));
        // the member searched for: the clinic's one order to pay
        ((EditText) page.findViewById(R.id.oser_edt_huiy)).setText("clinic");
        tap(page.findViewById(R.id.oser_ok));
        Idle.until(() -> "1单".equals(text(page, R.id.orbut_dan)), WAIT);
        assertTrue(StartProgram.texts(page).contains("订单编号：JJ202612030005"));
        // 他人代付 is not paid here: the pay screen says so and closes
        tap(BuyJobsTest.rowOf(Flows.viewWithText("订单编号：JJ202612030005")).findViewById(R.id.ory_daifu));
        BuyJobsTest.click(Flows.viewWithText("他人代付"));
        OrderPayActivity pay = Flows.start(orders, OrderPayActivity.class);
        // The pay screen closes itself, so the test polls isFinishing.
        Idle.until(pay::isFinishing, WAIT);
        // an order number that none has
        ((EditText) page.findViewById(R.id.oser_edt_ddh)).setText("JJ000");
        tap(page.findViewById(R.id.oser_ok));
        // No order matches, so the count drops to 0单.
        Idle.until(() -> "0单".equals(text(page, R.id.orbut_dan)), WAIT);
    }

    @Test
    public void memberSalesSorted() throws Exception {
        HuiyuanXliangActivity sales = menu(mine(), 3, HuiyuanXliangActivity.class);
        RecyclerView list = sales.findViewById(R.id.base_list_recycler);
        // sort waits for rows first, and the first tap on column 1 orders the list descending.
        sort(sales, 1);
        // The top row is the member with 471.0 over 3 orders.
        waitRow(list, 0, R.id.hyxli_jine, "累计金额: " + PriceFormatter.format(471.0));
        assertEquals("订单数: 3", row(list, 0, R.id.hyxli_dds));
        assertEquals("业务员: 张业务", row(list, 0, R.id.hyxli_ywy));
        // A second tap on the same column turns the order ascending, so the clinic, whose 55.0 is
        // the smaller total in the dashboard figures, comes first.
        sort(sales, 1);
        waitRow(list, 0, R.id.hyxli_title, "仁心诊所");
    }

    @Test
    public void goodsSalesSorted() throws Exception {
        XliangActivity sales = menu(mine(), 4, XliangActivity.class);
        RecyclerView list = sales.findViewById(R.id.base_list_recycler);
        sort(sales, 1);
        // Column 1, descending, puts the goods with 20 sold on top.
        waitRow(list, 0, R.id.ywy_row_title, "健胃消食片");
        assertEquals("销量：20", row(list, 0, R.id.ywy_row_info));
        // Column 0 orders by sales amount, topped by 282.0, and all 4 goods are listed.
        sort(sales, 0);
        waitRow(list, 0, R.id.ywy_row_value, "销售额：" + PriceFormatter.formatPrice(282.0));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void salesmanStatisticsSorted() throws Exception {
        StatisticsActivity statistics = menu(mine(), 5, StatisticsActivity.class);
        RecyclerView list = statistics.findViewById(R.id.base_list_recycler);
        sort(statistics, 1);
        // Descending, the salesman with 526.00 in sales, 2 customers and 26.21 commission comes
        // first; ascending, the one with nothing sold does.
        waitRow(list, 0, R.id.sta_xiaoshou, "526.00");
        assertEquals("张业务", row(list, 0, R.id.sta_name));
        assertEquals("2", row(list, 0, R.id.sta_kehu));
        assertEquals("26.21", row(list, 0, R.id.sta_yjin));
        sort(statistics, 1);
        waitRow(list, 0, R.id.sta_name, "李业务");
    }

    @Test
    public void commissionPerGoods() throws Exception {
        TichengActivity commission = menu(mine(), 6, TichengActivity.class);
        RecyclerView list = commission.findViewById(R.id.base_list_recycler);
        sort(commission, 1);
        // Column 1, descending, is topped by a per-unit commission of 1.50.
        waitRow(list, 0, R.id.ywy_row_value, "商品数量提成：1.50/台");
        type(commission, R.id.ywy_search_edt, "感冒");
        // The search 感冒 keeps one goods, whose commission is a 5% share.
        waitRow(list, 0, R.id.ywy_row_info, "商品比例提成：5%");
        assertEquals(1, list.getAdapter().getItemCount());
        // an answer without a body (the session ended) is told, not a crash
        JujuServer.state().logout(UserManager.getToken());
        // Clearing the search sends a new request, now with a token JujuServer no longer knows.
        type(commission, R.id.ywy_search_edt, "");
        Idle.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), WAIT);
    }

    @Test
    public void salesRankingThisMonth() throws Exception {
        // input: the customers' orders of long ago, and one of the clinic now (2 blood pressure meters)
        for (String customer : new String[]{"pharmacy", "clinic"}) {
            // Every existing order is moved to a time long past, so none counts toward the current
            // month.
            JujuServer.state().account(customer).getAsJsonArray("orders")
                    .forEach(o -> o.getAsJsonObject().addProperty("create_time", "2000-01-01 10:00:00"));
        }
        JujuServer.state().account("clinic").getAsJsonArray("orders").add(JsonParser.parseString("{\"order_id\": \"30001\", "
                + "\"orderNumber\": \"JJ30001\", \"status\": 2, \"payableAmount\": 100.0, \"create_time\": \""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\", \"goods\": [{\"goodsId\": 8, \"number\": 2, \"price\": 50.0}]}"));
        RankActivity rank = menu(mine(), 7, RankActivity.class);
        // Month sales are this one order, 100.0; the ranking then lists the salesman first and the
        // other salesman second.
        Idle.until(() -> ("本月销售额: " + PriceFormatter.format(100.0)).equals(text(rank, R.id.rank_xse)), WAIT);
        assertEquals("总佣金: " + PriceFormatter.format(3.0), text(rank, R.id.rank_yongjin));
        RecyclerView list = rank.findViewById(R.id.base_list_recycler);
        waitRow(list, 0, R.id.ywy_row_title, "1. 张业务");
        assertEquals("2. 李业务", row(list, 1, R.id.ywy_row_title));
    }

    @Test
    public void salesmanGoodsSearched() throws Exception {
        GoodsYwyListActivity goods = menu(mine(), 8, GoodsYwyListActivity.class);
        RecyclerView list = goods.findViewById(R.id.base_list_recycler);
        // Five goods before the search; the keyword plus a tap on the search button leaves one.
        Idle.until(() -> list.getAdapter().getItemCount() == 5, WAIT);
        type(goods, R.id.cop_sear_edt, "血压");
        tap(goods.findViewById(R.id.cop_sear_ok));
        Idle.until(() -> list.getAdapter().getItemCount() == 1, WAIT);
        assertTrue(StartProgram.texts(list).contains("电子血压计"));
    }

    @Test
    public void qualificationsForACustomer() throws Exception {
        DaikeActivity daike = menu(mine(), 9, DaikeActivity.class);
        RecyclerView list = daike.findViewById(R.id.base_list_recycler);
        // Before any filter, the first row reads 已通过.
        waitRow(list, 0, R.id.re_dk_type, "资质状态：已通过");
        // the filter 未上传 leaves the clinic, whose qualifications the salesman uploads
        tap(daike.findViewById(R.id.tv_sch_wsc));
        // The filter's choices open in a popup, so the list is found through the window views, and
        // its row 0 is tapped.
        Flows.clickRow(inWindows(R.id.hc_re), 0);
        waitRow(list, 0, R.id.re_dk_name, "仁心诊所");
        // After filtering, only the clinic is left.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.re_dk_type_ok));
        QualYwyAddActivity add = Flows.start(daike, QualYwyAddActivity.class);
        RecyclerView sections = add.findViewById(R.id.rv_qual);
        // Section 1 is the medical licence, and submitting with no picture fails at once.
        waitRow(sections, 1, R.id.tv_title, "医疗机构执业许可证");
        tap(add.findViewById(R.id.tv_qual_submit));
        assertEquals("请上传资质图片", ShadowToast.getTextOfLatestToast());

        // a picture from the device's gallery for the licence
        DeviceMedia.addPicture("licence.jpg", new byte[150 * 1024]);
        // The older storage permission and the newer images permission, the latter given by its
        // string name, are both granted before the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        RecyclerView cells = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_grid_view);
        // The first cell of section 0's picture grid starts the pick, which DeviceMedia.pick then
        // answers for the add screen.
        tap(cells.getChildAt(0).findViewById(R.id.qul_img_img));
        DeviceMedia.pick(add);
        QualYwyItemBean licence = ((QualificationAdapter) sections.getAdapter()).getItem(0);
        // The wait ends once section 0 is bound and its first picture has a non-empty url, that
        // is, once the upload's answer has been stored in the bean.
        Idle.until(() -> row(sections, 0, R.id.tv_title) != null && !licence.qualifyPicture.get(0).url.isEmpty(), WAIT);
        tap(add.findViewById(R.id.tv_qual_submit));
        Idle.until(add::isFinishing, WAIT);
        // customers index 1 is the clinic. It now has qual_status 1 and a certificate of typeId 1
        // whose picture path ends in /uploads/1.jpg.
        JsonObject clinic = JujuServer.state().account("salesman").getAsJsonArray("customers").get(1).getAsJsonObject();
        assertEquals(1, clinic.get("qual_status").getAsInt());
        JsonObject certificate = clinic.getAsJsonArray("certificates").get(0).getAsJsonObject();
        assertEquals(1, certificate.get("typeId").getAsInt());
        assertTrue(certificate.get("picture").getAsString().endsWith("/uploads/1.jpg"));
    }

    /** The view of that id in any window (a popup's too, whose decor hands findViewById on to nothing). */
    static <T extends View> T inWindows(int id) {
        // getWindowViews lists each added window's root, dialogs and popups included, and they are
        // searched in that order.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = walk(root, id);
            if (found != null) return (T) found;
        }
        return null;
    }

    static View walk(View view, int id) {
        // Depth-first, parent before children, and the first view with the id wins, so later
        // duplicates are never reached.
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = walk(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        UpPassActivity pass = menu(mine(), 10, UpPassActivity.class);
        type(pass, R.id.upp_edt_lpass, "123456");
        type(pass, R.id.upp_edt_npass, "abc789");
        type(pass, R.id.upp_edt_nqpass, "abc788");
        tap(pass.findViewById(R.id.upp_ok));
        // The confirmation differs from the new password, which is caught before any request.
        assertEquals("前后两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the old password and the confirmation are retyped; the new-password field keeps
        // what was typed first.
        type(pass, R.id.upp_edt_lpass, "123457");
        type(pass, R.id.upp_edt_nqpass, "abc789");
        tap(pass.findViewById(R.id.upp_ok));
        Idle.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        // A wrong old password leaves the stored password unchanged.
        assertEquals("123456", JujuServer.state().account("salesman").get("password").getAsString());
        type(pass, R.id.upp_edt_lpass, "123456");
        tap(pass.findViewById(R.id.upp_ok));
        // Success ends the session and starts the login screen.
        LoginActivity login = Flows.start(pass, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", JujuServer.state().account("salesman").get("password").getAsString());
        Flows.submitLogin(login, "salesman", "123456");
        // Idle.settle lets the failed login's answer arrive, and showedToast checks every toast
        // shown, not only the latest.
        Idle.settle();
        assertTrue(ShadowToast.showedToast("账号或密码错误"));
        // No screen was started after logging in with the old password.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        Flows.submitLogin(login, "salesman", "abc789");
        Flows.next(login, MainActivity.class);
        assertTrue(UserManager.isLogin());
    }

    @Test
    public void dashboardsThroughApiManager() throws Exception {
        Flows.login("salesman", "123456");
        List<Object[]> answers = new ArrayList<>();
        PostSearchBean search = new PostSearchBean();
        search.limit = 2;
        // Empty answers are stored as null so that the loop below skips them.
        ApiManager.getInstance().loadGoodsSale(search, (code, data) -> answers.add(data.length == 0 ? null : data));
        ApiManager.getInstance().loadCustomerBuyList(search, (code, data) -> answers.add(data.length == 0 ? null : data));
        ApiManager.getInstance().loadLangYaList(search, (code, data) -> answers.add(data.length == 0 ? null : data));
        ApiManager.getInstance().loadMyRecord("2026-10-01", "2026-10-31", (code, data) -> answers.add(data));
        ApiManager.getInstance().loadTeamRecord("", "", (code, data) -> answers.add(data));
        // Five calls yield eight answers, so some callbacks run more than once before the wait
        // ends.
        Idle.until(() -> answers.size() == 8, WAIT);
        List<BangItemBean> goods = null;
        List<String> figures = new ArrayList<>();
        for (Object[] data : answers) {
            if (data != null) assertNotNull(data[0]);
            // A List is the goods ranking; if more than one arrives, the last one seen is kept.
            if (data != null && data[0] instanceof List) goods = (List<BangItemBean>) data[0];
            // Each ranking row becomes name, sales and commission.
            if (data != null && data[0] instanceof YwyBangRoot) for (BangItemBean row : ((YwyBangRoot) data[0]).list) figures.add(row.name + " " + row.total_sales + " " + row.total_commission);
            if (data != null && data[0] instanceof GaikuangBean) {
                GaikuangBean g = (GaikuangBean) data[0];
                // An overview becomes sales, commission, buyer count and order count.
                figures.add(g.total_sales + " " + g.total_commission + " " + g.buyer_count + " " + g.order_count);
            }
        }
        // the customers' and the salesmen's rankings; his figures of October and his team's of all time
        java.util.Collections.sort(figures);
        // Sorted as strings, the two overview lines begin with digits and so come before the name
        // rows, and 282.0 precedes 526.0 because '2' < '5'.
        assertEquals("[282.0 8.46 1 1, 526.0 26.21 2 4, 仁心诊所 55.0 7.5, 康宁大药房 471.0 18.71, 张业务 526.0 26.21, 李业务 0.0 0.0]", figures.toString());
        // limit 2 caps the goods ranking at two rows, led by 282.0 in sales and 8.46 in
        // commission.
        assertEquals(2, goods.size());
        assertEquals("连花清瘟胶囊", goods.get(0).name);
        assertEquals(282.0, goods.get(0).total_sales, 0.001);
        assertEquals(8.46, goods.get(0).total_commission, 0.001);

        // a buyer gets no salesman's figures
        UserManager.saveToken(JujuServer.state().login(JujuServer.state().account("pharmacy")));
        answers.clear();
        ApiManager.getInstance().loadGoodsSale(search, (code, data) -> answers.add(new Object[]{code}));
        Idle.until(() -> answers.size() == 1, WAIT);
        // The callback receives code 25, and the server's refusal is shown as a toast.
        assertEquals(25, answers.get(0)[0]);
        assertEquals("不是业务员账号", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the sort column at the position (descending first, then ascending) once the list is in. */
    static void sort(android.app.Activity a, int position) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.base_list_recycler);
        // Waiting for rows means the tap sorts loaded data instead of racing the first answer.
        Idle.until(() -> list.getAdapter().getItemCount() > 0, WAIT);
        tap(((ViewGroup) a.findViewById(R.id.ywy_sort_items)).getChildAt(position));
    }

    /** The text of the view in the list's row at the position, the row laid out first. */
    static String row(RecyclerView list, int position, int id) {
        // The width is exactly 1080 and the height at most 4000; a row past that height has no
        // holder, and null comes back.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, id);
    }

    static void waitRow(RecyclerView list, int position, int id, String text) throws InterruptedException {
        // row lays the list out again at each poll.
        Idle.until(() -> text.equals(row(list, position, id)), WAIT);
    }

    /** The view of the order tab shown (the one fragment resumed). */
    static View current(OrderYwyActivity orders) {
        // The first resumed fragment's view is returned, or null while none is resumed.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) return f.getView();
        }
        return null;
    }

    static List<String> texts(android.app.Activity a) {
        return StartProgram.texts(a.getWindow().getDecorView());
    }

    /** Taps the salesman's menu entry at the position and returns the screen it opens. */
    static <T extends android.app.Activity> T menu(MainActivity main, int position, Class<T> screen) throws Exception {
        // The position is the row in miny_but_re; in these tests 0 opens check-in, 8 the goods
        // list and 10 the password screen.
        Flows.clickRow(main.findViewById(R.id.miny_but_re), position);
        return Flows.start(main, screen);
    }

    /**
     * setText runs any TextWatcher on the field, so screens that search while typing react just as
     * they would to typing.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static JsonObject ywy(String username) {
        // The salesman's figures, draw_commission among them, sit under ywy_user_info.
        return JujuServer.state().account(username).getAsJsonObject("ywy_user_info");
    }
}

/*
 * Walks the home screen's zone entries under Robolectric against the stub JujuServer: the clinic
 * zone, the 专属商城 district floor, combination packs and full-gift activities. The tests check the
 * names listed and what each tap leads to. Screens are reached in three ways: through
 * BrowseJobsTest.entry; through district, which taps a row of the home floor; or through open,
 * which builds whatever activity the current screen started. Taps that only lead to a goods detail
 * are checked on the intent Flows.next returns. Coupon claims and cart additions are checked in
 * the pharmacy account of the server state.
 */
package com.lorlelin.juju;

import static com.lorlelin.juju.BrowseJobsTest.entry;
import static com.lorlelin.juju.BrowseJobsTest.find;
import static com.lorlelin.juju.BrowseJobsTest.home;
import static com.lorlelin.juju.BrowseJobsTest.names;
import static com.lorlelin.juju.BrowseJobsTest.rows;
import static com.lorlelin.juju.BrowseJobsTest.rowsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_home.combination.ComActivity;
import com.lorlelin.juju.main.page_home.combination.ComListView;
import com.lorlelin.juju.main.page_home.diy_room.DiyListActivity;
import com.lorlelin.juju.main.page_home.full_list.FullDelActivity;
import com.lorlelin.juju.main.page_home.full_list.FullListActivity;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.module.columnclinic.ClinicAreaActivity;
import com.lorlelin.juju.module.columnclinic.ClinicCateActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.JujuServer;

/** Browsing: the clinic zone, special districts and their zones, combination packs and full-gift activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BrowseZonesTest {

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
    }

    /** Builds the next screen of the class that the program starts, past the permission requests. */
    static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // Waits up to 10000 for any started intent, then skips the intents that carry no component
        // until one names a class.
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        // Fails if the started screen is of another class, before anything is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built with the started intent itself, so its extras are readable, for
        // example the title asserted below.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void clinicZoneMenusOpenTheirGoods() throws Exception {
        ClinicAreaActivity clinic = entry(home(false), "诊所专区", ClinicAreaActivity.class);
        // The menu is tapped only after both ad views have been added to the clinic page.
        Idle.until(() -> ((ViewGroup) clinic.findViewById(R.id.ll_clinic_ads)).getChildCount() == 2, 10000);
        Flows.click(clinic.findViewById(R.id.tv_btn_menu_4));
        GoodsListActivity devices = open(clinic, GoodsListActivity.class);
        // The menu passes its title as the title extra. The list it opens holds only 电子血压计 and
        // 医用外科口罩.
        assertEquals("医疗器械", devices.getIntent().getStringExtra("title"));
        assertEquals(List.of("电子血压计", "医用外科口罩"), names(rowsWith(devices.findViewById(R.id.goods_list_view), "医用外科口罩")));
        // 诊所分类: the clinic menu's categories as tabs, each with its goods; 常用针剂 has none
        Flows.click(clinic.findViewById(R.id.iv_btn_hunt));
        ClinicCateActivity cate = open(clinic, ClinicCateActivity.class);
        View goods = cate.findViewById(R.id.rv_cate);
        assertEquals(List.of("感冒灵颗粒", "连花清瘟胶囊", "健胃消食片", "板蓝根颗粒"), names(rowsWith(goods, "板蓝根颗粒")));
        // The tabs are found by the plain ids 2 and 5, not by resource ids. After each tap the
        // same goods list is polled until it shows that tab's goods.
        Flows.click(cate.findViewById(2));
        Idle.until(() -> names(rows(goods)).equals(List.of("布洛芬缓释胶囊", "蒙脱石散")), 10000);
        Flows.click(cate.findViewById(5));
        // The second tab chosen lists nothing, so names of the rows must come out empty.
        Idle.until(() -> names(rows(goods)).isEmpty(), 10000);
    }

    @Test
    public void districtSearchesItsGoods() throws Exception {
        MainActivity main = home(false);
        // diy_list_view is looked up once it exists and then kept. The searches below change its
        // rows in place.
        Idle.until(() -> main.findViewById(R.id.diy_list_view) != null, 10000);
        View goods = main.findViewById(R.id.diy_list_view);
        // There are six goods before any search. 口罩 narrows them to one, and 阿司匹林 to none.
        assertEquals(6, names(rowsWith(goods, "医用外科口罩")).size());
        ((EditText) main.findViewById(R.id.cop_sear_edt)).setText("口罩");
        Flows.click(main.findViewById(R.id.cop_sear_ok));
        Idle.until(() -> names(rows(goods)).equals(List.of("医用外科口罩")), 10000);
        ((EditText) main.findViewById(R.id.cop_sear_edt)).setText("阿司匹林");
        Flows.click(main.findViewById(R.id.cop_sear_ok));
        Idle.until(() -> names(rows(goods)).isEmpty(), 10000);
    }

    /** The district at that place of the home's 专属商城 floor, opened. */
    private static DiyListActivity district(MainActivity main, int place) throws InterruptedException {
        RecyclerView floor = main.findViewById(R.id.home_reco_view).findViewById(R.id.home_list_re);
        // The floor is tapped only once its adapter holds five rows. place is the adapter
        // position; these tests use 1 to 4.
        Idle.until(() -> floor.getAdapter().getItemCount() == 5, 10000);
        Flows.clickRow(floor, place);
        return Flows.start(main, DiyListActivity.class);
    }

    @Test
    public void districtZonesShowTheirSections() throws Exception {
        MainActivity main = home(false);
        // 感冒专区: its picture and banner over the goods of its tag, searched by word; the banner follows its link
        DiyListActivity cold = district(main, 1);
        View tagged = cold.findViewById(R.id.zone_goods_view);
        List<String> rows = rowsWith(tagged, "板蓝根颗粒");
        assertEquals(List.of("感冒灵颗粒", "连花清瘟胶囊", "布洛芬缓释胶囊", "板蓝根颗粒"), names(rows));
        // Both the 登录可见 label after home(false) and the district's picture are shown on this page.
        assertTrue(rows.contains("登录可见") && cold.findViewById(R.id.diy_img_view).isShown());
        ((EditText) cold.findViewById(R.id.cop_sear_edt)).setText("颗粒");
        Flows.click(cold.findViewById(R.id.cop_sear_ok));
        // 颗粒 matches two of the four tagged goods, which keep their earlier order.
        Idle.until(() -> names(rows(tagged)).equals(List.of("感冒灵颗粒", "板蓝根颗粒")), 10000);
        RecyclerView slides = find(cold.findViewById(R.id.diy_banner_view), RecyclerView.class);
        // The banner's slides are a RecyclerView inside diy_banner_view. The banner's current item
        // is used as the row to tap, so the slide in view is the one clicked; its link leads to
        // goods 2.
        Flows.clickRow(slides, ((Banner) cold.findViewById(R.id.goods_banner)).getCurrentItem());
        assertEquals(2, Flows.next(cold, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        // 组合专区: the combination packs; 特惠专区: the goods of its promotion page
        assertTrue(rowsWith(district(main, 2).findViewById(R.id.zone_com_view), "感冒组合").contains("肠胃组合"));
        assertEquals(List.of("健胃消食片", "复方丹参滴丸"), names(rowsWith(district(main, 4).findViewById(R.id.prom_list_view), "复方丹参滴丸")));
    }

    @Test
    public void couponDistrictClaimsAllAndListsTheCouponsGoods() throws Exception {
        DiyListActivity coupons = district(home(true), 3);
        // The five goods of the coupons are read once 感冒灵颗粒, the last one, is listed.
        List<String> goods = rowsWith(coupons.findViewById(R.id.zone_coupon_goods), "感冒灵颗粒");
        assertEquals(List.of("连花清瘟胶囊", "复方丹参滴丸", "电子血压计", "布洛芬缓释胶囊", "感冒灵颗粒"), names(goods));
        assertEquals(2, ((Banner) coupons.findViewById(R.id.zall_banner)).getRealCount());
        // 全部领取 claims those not claimed yet (the pharmacy holds 满100减10)
        RecyclerView strip = coupons.findViewById(R.id.zone_coup_re);
        // 全部领取 is tapped only once the strip holds all three coupons.
        Idle.until(() -> strip.getAdapter().getItemCount() == 3, 10000);
        Flows.click(coupons.findViewById(R.id.zone_coup_lq));
        Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The pharmacy already held coupon 1. Claiming all adds 2 and 3, and the array reads
        // [1,2,3] with no duplicate.
        assertEquals("[1,2,3]", JujuServer.state().account("pharmacy").get("coupons").toString());
        // findViewById takes the first regm_lyout of the goods list. That is 连花清瘟胶囊, listed first
        // above, whose detail opens with goodsId 2.
        Flows.click(coupons.findViewById(R.id.zone_coupon_goods).findViewById(R.id.regm_lyout));
        assertEquals(2, Flows.next(coupons, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void combinationPacksPageAndGoToTheCart() throws Exception {
        ComActivity com = entry(home(true), "组合购", ComActivity.class);
        ComListView packs = com.findViewById(R.id.con_list_view);
        List<String> first = rowsWith(packs, "感冒组合");
        assertTrue(first.contains("清热组合") && first.contains("购买量: 2"));
        // The first page holds five packs. autoLoadMore requests more, and 家庭常备组合 is then looked
        // for after BrowseJobsTest.animate has run on the screen.
        assertEquals(5, packs.getAdapter().getData().size());
        packs.getRefresh().autoLoadMore();
        BrowseJobsTest.animate(com);
        rowsWith(packs, "家庭常备组合");
        // 加 on 感冒组合, the popup's 确定: its goods go to the cart, as many as one pack holds
        Flows.click(packs.findViewById(R.id.re_com_add));
        Flows.click(Flows.viewWithText("确定"));
        Idle.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Both counts start at 0, so a missing line fails the assertion as 0 instead of throwing.
        // Only lines of type 9 are counted.
        int cold = 0, lianhua = 0;
        for (JsonElement e : JujuServer.state().account("pharmacy").getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("type").getAsInt() != 9) continue;
            if (line.get("goodsId").getAsInt() == 1) cold = line.get("number").getAsInt();
            if (line.get("goodsId").getAsInt() == 2) lianhua = line.get("number").getAsInt();
        }
        // One 感冒组合 pack puts 2 of goods 1 and 1 of goods 2 in the cart.
        assertEquals(2, cold);
        assertEquals(1, lianhua);
    }

    @Test
    public void fullGiftActivitiesListTheirGoods() throws Exception {
        FullListActivity full = entry(home(false), "满赠活动", FullListActivity.class);
        assertTrue(rowsWith(full.findViewById(R.id.full_list_view), "器械满1000赠血压计").contains("感冒用药满500赠口罩"));
        // The first re_fl_go opens the activity whose goods are the three listed next, each with
        // 登录可见 after home(false).
        Flows.click(full.findViewById(R.id.re_fl_go));
        FullDelActivity del = Flows.start(full, FullDelActivity.class);
        List<String> goods = rowsWith(del.findViewById(R.id.fuld_list_view), "布洛芬缓释胶囊");
        assertEquals(List.of("感冒灵颗粒", "连花清瘟胶囊", "布洛芬缓释胶囊"), names(goods));
        assertTrue(goods.contains("登录可见"));
        // texts collects the strings under fh_time, and the activity's two dates must appear as
        // one of them.
        assertTrue(BrowseJobsTest.texts(del.findViewById(R.id.fh_time)).contains("活动时间：2026-12-01 - 2027-01-31"));
        // a goods' detail shows its activity (满赠), whose header opens the activities again
        Flows.click(del.findViewById(R.id.fuld_list_view).findViewById(R.id.regm_lyout));
        // The detail is built from the intent its row started, then polled until its activity view
        // names 感冒用药满500赠口罩.
        GoodsDetailActivity detail = open(del, GoodsDetailActivity.class);
        Idle.until(() -> BrowseJobsTest.texts(detail.findViewById(R.id.del_zuhe_view)).contains("感冒用药满500赠口罩"), 10000);
        // Tapping dfull_go must lead to FullListActivity; only that start is checked, and the
        // screen is not built.
        Flows.click(detail.findViewById(R.id.dfull_go));
        Flows.next(detail, FullListActivity.class);
    }
}

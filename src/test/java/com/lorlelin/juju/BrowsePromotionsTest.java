/*
 * Drives the home screen's promotion entries under Robolectric against the stub JujuServer. The
 * tests read each list's rows as text and check the names, prices and labels shown. Each test
 * starts the server, opens the home screen through BrowseJobsTest.home and enters a screen with
 * entry by its label. The tests expect 登录可见 or 无资质 after home(false), and no 登录可见 after
 * home(true). The buying tests then check the cart lines the server recorded, read from
 * JujuServer.state().account("pharmacy") rather than from the screen.
 */
package com.lorlelin.juju;

import static com.lorlelin.juju.BrowseJobsTest.entry;
import static com.lorlelin.juju.BrowseJobsTest.home;
import static com.lorlelin.juju.BrowseJobsTest.names;
import static com.lorlelin.juju.BrowseJobsTest.rows;
import static com.lorlelin.juju.BrowseJobsTest.rowsWith;
import static com.lorlelin.juju.BrowseJobsTest.withText;
import static com.lorlelin.juju.BuyJobsTest.rowOf;
import static com.lorlelin.juju.BuyJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlelin.juju.main.page_home.exchange.ExcListActivity;
import com.lorlelin.juju.main.page_home.show_goods.ShowGoodsActivity;
import com.lorlelin.juju.module.activits.ActivitsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.JujuServer;

/** Browsing: exchange purchase, cross-border, flash sale and promotion goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BrowsePromotionsTest {

    @Before
    public void setUp() throws Exception {
        // The stub server starts before each test, so the account state that later assertions
        // index into is its seeded state.
        JujuServer.start();
    }

    @Test
    public void exchangeListsItsGoods() throws Exception {
        ExcListActivity exchange = entry(home(false), "换购活动", ExcListActivity.class);
        // The last expected goods is passed to rowsWith as the row to look for. The returned texts
        // mix names and labels, so names picks out the goods and the label is checked on the raw
        // list.
        List<String> goods = rowsWith(exchange.findViewById(R.id.exc_goods_view), "医用外科口罩");
        assertEquals(List.of("健胃消食片", "复方丹参滴丸", "医用外科口罩"), names(goods));
        // After home(false) the 登录可见 label is present; crossBorderListsItsGoods asserts the
        // opposite after home(true).
        assertTrue(goods.contains("登录可见"));
    }

    @Test
    public void crossBorderListsItsGoods() throws Exception {
        ShowGoodsActivity cross = entry(home(true), "跨境专区", ShowGoodsActivity.class);
        List<String> goods = rowsWith(cross.findViewById(R.id.show_list_view), "电子血压计");
        assertEquals(List.of("布洛芬缓释胶囊", "蒙脱石散", "电子血压计"), names(goods));
        assertFalse(goods.contains("登录可见"));
    }

    @Test
    public void flashSaleBuysIntoTheCart() throws Exception {
        ActivitsActivity sale = entry(home(true), "秒杀", ActivitsActivity.class);
        View list = sale.findViewById(R.id.activits_fragment);
        // This only waits for the last goods to be listed. The result is dropped, and the rows are
        // read again after the clock moves.
        rowsWith(list, "医用外科口罩");
        // the countdown's tick (200 ms) tells the sale runs: each goods its button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        List<String> rows = rows(list);
        List<String> goods = new ArrayList<>();
        // A goods name is the row just before its 规格 row, so i starts at 1 to keep i - 1 in range.
        // For example, rows [连花清瘟胶囊, 规格…] yield 连花清瘟胶囊.
        for (int i = 1; i < rows.size(); i++) if (rows.get(i).startsWith("规格")) goods.add(rows.get(i - 1));
        assertEquals(List.of("连花清瘟胶囊", "布洛芬缓释胶囊", "医用外科口罩"), goods);
        // There are three goods but only two 立即抢购 buttons: one goods shows 已售罄. The 28.20 original
        // price appears alongside the 25.00 sale price.
        assertEquals(2, rows.stream().filter("立即抢购"::equals).count());
        assertTrue(rows.contains("已售罄") && rows.contains("原价 ¥28.20") && rows.contains("25.00"));
        // findViewById returns the first tv_btn_buy in the list. That purchase is found in the
        // cart below as goodsId 2, 5 pieces at 25.0.
        Flows.click(list.findViewById(R.id.tv_btn_buy));
        Idle.until(() -> "抢购成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(rows(list).contains("已抢购"));
        JsonObject line = null;
        // The loop keeps the last cart line of type 11. If there is none, line stays null and the
        // get below throws.
        for (JsonElement e : JujuServer.state().account("pharmacy").getAsJsonArray("cart")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 11) line = e.getAsJsonObject();
        }
        assertEquals(2, line.get("goodsId").getAsInt());
        assertEquals(5, line.get("number").getAsInt());
        assertEquals(25.0, line.get("price").getAsDouble(), 0);
    }

    @Test
    public void flashSaleLoggedOutHasNoQualification() throws Exception {
        ActivitsActivity sale = entry(home(false), "秒杀", ActivitsActivity.class);
        View list = sale.findViewById(R.id.activits_fragment);
        rowsWith(list, "医用外科口罩");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The two buttons that read 立即抢购 after home(true) read 无资质 here, and the 25.00 sale price
        // is not shown.
        assertEquals(2, rows(list).stream().filter("无资质"::equals).count());
        assertFalse(rows(list).contains("25.00"));
    }

    @Test
    public void promotionGoodsSortAndSearch() throws Exception {
        ActivitsActivity promotion = entry(home(true), "促销活动", ActivitsActivity.class);
        View list = promotion.findViewById(R.id.activits_fragment);
        assertEquals(List.of("健胃消食片", "蒙脱石散", "复方丹参滴丸", "医用外科口罩"), names(rowsWith(list, "医用外科口罩")));
        // After the default order, rb_3 and rb_2 each reorder the same four goods. Each new order
        // is polled for up to 10000, since it does not appear at the click.
        assertTrue(rows(list).contains("3.20"));
        Flows.click(list.findViewById(R.id.rb_3));
        Idle.until(() -> names(rows(list)).equals(List.of("健胃消食片", "医用外科口罩", "蒙脱石散", "复方丹参滴丸")), 10000);
        Flows.click(list.findViewById(R.id.rb_2));
        Idle.until(() -> names(rows(list)).equals(List.of("医用外科口罩", "健胃消食片", "复方丹参滴丸", "蒙脱石散")), 10000);
        ((EditText) list.findViewById(R.id.et_in)).setText("丹参");
        Flows.click(list.findViewById(R.id.tv_btn_hunt));
        Idle.until(() -> names(rows(list)).equals(List.of("复方丹参滴丸")), 10000);
        ((EditText) list.findViewById(R.id.et_in)).setText("阿司匹林");
        Flows.click(list.findViewById(R.id.tv_btn_hunt));
        Idle.until(() -> names(rows(list)).isEmpty(), 10000);
    }

    @Test
    public void promotionGoodsGoToTheCartAsTheFieldShows() throws Exception {
        View list = entry(home(true), "促销活动", ActivitsActivity.class).findViewById(R.id.activits_fragment);
        rowsWith(list, "蒙脱石散");
        // withText finds the 蒙脱石散 text, and rowOf climbs to its list row. That row's own add
        // button opens the quantity popup, whose views are found through shown.
        Flows.click(rowOf(withText(list, "蒙脱石散")).findViewById(R.id.iv_btn_add));
        EditText number = (EditText) shown(R.id.et_in);
        // 1.5 is not a whole quantity. After 添加成功 the field reads 2 and the server line holds 2.0,
        // so the value is raised to 2 both on screen and in the cart.
        number.setText("1.5");
        Flows.click(shown(R.id.tv_btn));
        Idle.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("2", number.getText().toString());
        // Index 3 is the line appended after the three lines of the pharmacy's seeded cart; it
        // carries 蒙脱石散 as goodsId 5.
        JsonObject line = JujuServer.state().account("pharmacy").getAsJsonArray("cart").get(3).getAsJsonObject();
        assertEquals(5, line.get("goodsId").getAsInt());
        assertEquals(2.0, line.get("number").getAsDouble(), 0);
    }
}

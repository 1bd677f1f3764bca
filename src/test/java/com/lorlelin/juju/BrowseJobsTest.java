/*
 * Drives browsing on Robolectric against JujuServer: the home tabs and entry grid, search, the
 * goods list's sorting and filters, and categories. home brings the main screen to a loaded home
 * page, and the static helpers find and click views by their text. rows makes a RecyclerView lay
 * out all of its rows, so items below the screen count too. texts and names turn a view tree into
 * the strings a user would read and the goods names among them.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_cate.low_cate.cate_list.CateListActivity;
import com.lorlelin.juju.main.page_home.combination.ComActivity;
import com.lorlelin.juju.main.page_home.diy_room.DiyListActivity;
import com.lorlelin.juju.main.page_home.exchange.ExcListActivity;
import com.lorlelin.juju.main.page_home.full_list.FullListActivity;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsBannerView;
import com.lorlelin.juju.main.page_home.show_goods.ShowGoodsActivity;
import com.lorlelin.juju.main.page_min.coupon.CouponActivity;
import com.lorlelin.juju.main.page_min.set.SetActivity;
import com.lorlelin.juju.module.activits.ActivitsActivity;
import com.lorlelin.juju.module.columnclinic.ClinicAreaActivity;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.web.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.JujuServer;

/** Browsing: the home tabs and entries (the router), search, the goods list, categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BrowseJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each job starts the server before any screen is built.
        JujuServer.start();
    }

    /** The program started (logged in as the pharmacy, or not) on its home tab, filled from the server. */
    static MainActivity home(boolean loggedIn) throws InterruptedException {
        MainActivity main = loggedIn ? Flows.login("pharmacy", "123456") : Robolectric.buildActivity(MainActivity.class).setup().get();
        // After logging in, the home tab is clicked so the home sections are the ones being
        // filled.
        if (loggedIn) {
            Flows.click(main.findViewById(R.id.view_bottombar_home));
        }
        // the home page's sections are made once the home data has come
        Idle.until(() -> main.findViewById(R.id.home_short_view) != null
                && texts(main.findViewById(R.id.home_short_view)).contains("促销活动"), 15000);
        // Returned only once the entry grid shows 促销活动, so callers can use the grid at once.
        return main;
    }

    /** Taps the home entry with that title and builds the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T entry(MainActivity main, String title, Class<T> cls) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.home_short_view).findViewById(R.id.home_list_re);
        List<HomeItem> items = ((BaseQuickAdapter<HomeItem, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            // Clicks every entry whose title matches, not just the first one.
            if (title.equals(items.get(i).title)) Flows.clickRow(grid, i);
        }
        return Flows.start(main, cls);
    }

    /** The texts shown in the list (the first RecyclerView in the view), all its rows laid out. */
    static List<String> rows(View view) {
        RecyclerView list = find(view, RecyclerView.class);
        // An exact width of 1080 px and a height of up to 20000 px let the list grow tall enough
        // to hold every row instead of only those that fit the screen. It is then laid out at the
        // height it measured.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    /** Waits until the list shows the text, and returns what it shows. */
    static List<String> rowsWith(View view, String text) throws InterruptedException {
        // The rows are measured again on each poll, so rows added by a late answer are counted.
        Idle.until(() -> rows(view).contains(text), 10000);
        return rows(view);
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A TextView with empty text adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so a row with a name above its maker yields the name
            // first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static <T> T find(View view, Class<T> cls) {
        // The view itself is checked first; the first match in depth-first order wins.
        if (cls.isInstance(view)) return cls.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view showing the text (or its clickable parent). */
    static void tap(View root, String text) {
        View view = root;
        // Walks up from the view with the text, stopping at the first one with a click listener.
        // If none has a listener, the topmost view reached is clicked, and if the text is not
        // found at all, root is clicked.
        for (View v = withText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            view = v;
            if (v.hasOnClickListeners()) break;
        }
        Flows.click(view);
    }

    static View withText(View view, String text) {
        // The whole text has to match exactly; a view whose text only contains the words does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the screen's animations (drawer, pager) run: the clock moves on and the screen is drawn. */
    static void animate(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Ten steps of 100 ms move the main looper's clock by one second, and the screen is drawn
        // after each step so that animations that advance on drawing move on.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void homeTabsShowTheirGoods() throws Exception {
        MainActivity main = home(false);
        // Both tab lists are created later than the home grid, so the job waits for them first.
        Idle.until(() -> main.findViewById(R.id.home_more_list) != null && main.findViewById(R.id.diy_list_view) != null, 10000);
        // 常用普药: the goods of that label; 诊所专区: the special district's goods, prices hidden
        List<String> common = rowsWith(main.findViewById(R.id.home_more_list), "健胃消食片");
        assertTrue(common.contains("感冒灵颗粒") && common.contains("连花清瘟胶囊"));
        assertFalse(common.contains("蒙脱石散"));
        List<String> district = rowsWith(main.findViewById(R.id.diy_list_view), "医用外科口罩");
        // 登录可见 shows in place of prices, since this home is not logged in.
        assertTrue(district.contains("电子血压计") && district.contains("登录可见"));
        assertFalse(district.contains("连花清瘟胶囊"));
    }

    @Test
    public void homeEntriesAndLinksOpenTheirScreens() throws Exception {
        MainActivity main = home(false);
        // The entries are listed in grid order, so index i of the grid must show title i and open
        // screen i. 秒杀 and 促销活动 both open ActivitsActivity.
        Object[][] entries = {{"秒杀", ActivitsActivity.class}, {"领券中心", CouponActivity.class},
                {"组合购", ComActivity.class}, {"诊所专区", ClinicAreaActivity.class}, {"满赠活动", FullListActivity.class},
                {"换购活动", ExcListActivity.class}, {"跨境专区", ShowGoodsActivity.class}, {"促销活动", ActivitsActivity.class}};
        RecyclerView grid = main.findViewById(R.id.home_short_view).findViewById(R.id.home_list_re);
        for (int i = 0; i < entries.length; i++) {
            Flows.clickRow(grid, i);
            // Checked after the click, by the text of the grid's child at the same index.
            assertTrue(texts(grid.getChildAt(i)).contains(entries[i][0]));
            Flows.next(main, (Class<? extends Activity>) entries[i][1]);
        }
        // the top ad is a search word, the float a brand, the first picture row a special district, the
        // second a web page; the flash-sale floor's title opens the flash sale
        Flows.click(main.findViewById(R.id.home_top_img));
        // The words extra is JSON, and the top ad's search word appears in it as keyWords.
        assertTrue(Flows.next(main, GoodsListActivity.class).getStringExtra("words").contains("\"keyWords\":\"感冒\""));
        Idle.until(() -> main.findViewById(R.id.home_dfc_view).isShown(), 10000);
        Flows.click(main.findViewById(R.id.home_dfc_img));
        assertTrue(Flows.next(main, GoodsListActivity.class).getStringExtra("words").contains("\"brandId\":\"2\""));
        Flows.click(((ViewGroup) main.findViewById(R.id.home_acrban1_view).findViewById(R.id.home_imgs_lyout)).getChildAt(0));
        DiyListActivity district = Flows.start(main, DiyListActivity.class);
        // The special district behind the first picture row lists six goods.
        assertEquals(6, names(rowsWith(district.findViewById(R.id.diy_list_view), "医用外科口罩")).size());
        Flows.click(((ViewGroup) main.findViewById(R.id.home_acrban2_view).findViewById(R.id.home_imgs_lyout)).getChildAt(0));
        // The second picture row opens CommonWebActivity with the notice page's URL in the url
        // extra.
        assertEquals("https://appweb.mall.example/#/notice", Flows.next(main, CommonWebActivity.class).getStringExtra("url"));
        tap(main.findViewById(R.id.home_ms_view), "限时秒杀");
        assertEquals("seckill", Flows.next(main, ActivitsActivity.class).getStringExtra("type"));
    }

    @Test
    public void settingsPresellLinkListsPresaleGoods() throws Exception {
        MainActivity main = MineJobsTest.loginToMine();
        Flows.click(main.findViewById(R.id.min_top_set));
        SetActivity set = Flows.start(main, SetActivity.class);
        // A long press on the version row, not a tap, opens the goods list of presale goods.
        set.findViewById(R.id.set_bbh_lyout).performLongClick();
        GoodsListActivity presale = Flows.start(set, GoodsListActivity.class);
        List<String> rows = rowsWith(presale.findViewById(R.id.goods_list_view), "蒙脱石散");
        // Exactly one 规格 line means the list holds a single goods row.
        assertEquals(1, rows.stream().filter(t -> t.startsWith("规格")).count());
    }

    @Test
    public void searchSuggestsAndListsMatches() throws Exception {
        MainActivity main = home(false);
        Flows.click(main.findViewById(R.id.ll_btn_search));
        HuntActivity hunt = Flows.start(main, HuntActivity.class);
        Idle.until(() -> texts(hunt.findViewById(R.id.wwv_heat)).contains("以岭"), 10000);
        Flows.click(hunt.findViewById(R.id.tv_btn_hunt));
        // An empty search is refused before any screen opens.
        assertEquals("请输入药品或厂家名称", ShadowToast.getTextOfLatestToast());
        ((EditText) hunt.findViewById(R.id.et_hunt_in)).setText("感冒");
        // the three kinds of suggestion, each answered on its own
        Idle.until(() -> rows(hunt.findViewById(R.id.hunt_re)).equals(List.of("药品名", "感冒灵颗粒", "关键词", "感冒发烧")), 10000);
        Flows.click(hunt.findViewById(R.id.tv_btn_hunt));
        GoodsListActivity list = Flows.start(hunt, GoodsListActivity.class);
        assertEquals(List.of("感冒灵颗粒"), names(rowsWith(list.findViewById(R.id.goods_list_view), "感冒灵颗粒")));
        // a word that matches nothing, searched again from the list's own search
        Flows.click(list.findViewById(R.id.iv_btn_hunt));
        // The list's own search starts HuntActivity for a result. The job builds that screen from
        // the intent, searches there, and hands the result back with receiveResult, as the system
        // would.
        Intent asked = shadowOf(list).getNextStartedActivity();
        HuntActivity again = Robolectric.buildActivity(HuntActivity.class, asked).setup().get();
        ((EditText) again.findViewById(R.id.et_hunt_in)).setText("阿司匹林");
        Flows.click(again.findViewById(R.id.tv_btn_hunt));
        shadowOf(list).receiveResult(asked, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // No 规格 lines left means the list shows no goods for the new word.
        Idle.until(() -> names(rows(list.findViewById(R.id.goods_list_view))).isEmpty(), 10000);
    }

    /** The goods names among a goods list's texts (each row: name, then manufacturer, then 规格). */
    static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        // Starts at 2 so that i - 2 is always a valid index. For texts with 规格 at indexes 2 and 5,
        // the names are taken from 0 and 3.
        for (int i = 2; i < rows.size(); i++) {
            if (rows.get(i).startsWith("规格")) names.add(rows.get(i - 2));
        }
        return names;
    }

    @Test
    public void goodsListSortsAndFilters() throws Exception {
        // Logged in here, so prices are shown and can be sorted; the later check finds no 登录可见.
        MainActivity main = home(true);
        Flows.click(main.findViewById(R.id.ll_btn_search));
        HuntActivity hunt = Flows.start(main, HuntActivity.class);
        ((EditText) hunt.findViewById(R.id.et_hunt_in)).setText("胶囊");
        Flows.click(hunt.findViewById(R.id.tv_btn_hunt));
        GoodsListActivity list = Flows.start(hunt, GoodsListActivity.class);
        View goods = list.findViewById(R.id.goods_list_view);
        assertTrue(rowsWith(goods, "连花清瘟胶囊").contains("布洛芬缓释胶囊"));
        // The banner above the list has to be shown before sorting starts.
        Idle.until(() -> find(list.findViewById(R.id.goods_lyout_view), GoodsBannerView.class).isShown(), 10000);
        // 价格: highest first, tapped again lowest first
        Flows.click(list.findViewById(R.id.goods_top_jg));
        Idle.until(() -> names(rows(goods)).equals(List.of("连花清瘟胶囊", "布洛芬缓释胶囊")), 10000);
        Flows.click(list.findViewById(R.id.goods_top_jg));
        Idle.until(() -> names(rows(goods)).equals(List.of("布洛芬缓释胶囊", "连花清瘟胶囊")), 10000);
        assertFalse(rows(goods).contains("登录可见"));
        // 筛选 → 厂家 → 以岭药业, and the drawer closed: only that maker's goods
        Flows.click(list.findViewById(R.id.goods_top_sx));
        // Lets the filter drawer finish opening before its rows are tapped.
        animate(list);
        Flows.click(list.findViewById(R.id.filter_maker));
        Idle.until(() -> rows(list.findViewById(R.id.filter_options)).contains("以岭药业"), 10000);
        // 全部 comes first, so index 2 picks the third option, the maker listed last.
        assertEquals(List.of("全部", "中美史克", "以岭药业"), rows(list.findViewById(R.id.filter_options)));
        Flows.clickRow(list.findViewById(R.id.filter_options), 2);
        Flows.click(list.findViewById(R.id.filter_ok));
        // The drawer closes after 确定 and the list reloads with only that maker's goods.
        animate(list);
        Idle.until(() -> names(rows(goods)).equals(List.of("连花清瘟胶囊")), 10000);
    }

    @Test
    public void categoriesOpenTheirGoods() throws Exception {
        MainActivity main = home(false);
        Flows.click(main.findViewById(R.id.view_bottombar_cate));
        View left = main.findViewById(R.id.cate_left_view), right = main.findViewById(R.id.cate_right_view);
        // The left side lists the top-level categories, and the right side starts with the first
        // one's subcategories.
        assertEquals(List.of("中西成药", "中药饮片", "医疗器械"), rowsWith(left, "医疗器械"));
        rowsWith(right, "感冒用药");
        Flows.clickRow(find(left, RecyclerView.class), 2);
        // Picking index 2 on the left swaps the right side for that category's two subcategories.
        Idle.until(() -> rows(right).equals(List.of("检测仪器", "护理用品")), 10000);
        Flows.clickRow(find(right, RecyclerView.class), 1);
        // Built by hand from the intent so that its controller can be recreated below.
        ActivityController<CateListActivity> cate = Robolectric.buildActivity(CateListActivity.class, Flows.next(main, CateListActivity.class)).setup();
        assertEquals(List.of("医用外科口罩"), names(rowsWith(cate.get().findViewById(R.id.pager), "医用外科口罩")));
        // made again by the system (a turn of the screen), the page keeps its category
        cate.recreate();
        assertEquals(List.of("医用外科口罩"), names(rowsWith(cate.get().findViewById(R.id.pager), "医用外科口罩")));
    }
}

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
        click(list.getChildAt(0).findViewById(R.id.ll_item));
        Activity detail = next(main);
        assertTrue(detail instanceof GoodsDetailActivity);
        Idle.until(() -> text(detail, R.id.tv_name).equals("感冒灵颗粒"), 10000);
        return detail;
    }

    static void click(View v) throws InterruptedException {
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        Idle.until(() -> true, 0);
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

    /** The shown TextView with that text in any window, the newest window first. */
    static TextView shownText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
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

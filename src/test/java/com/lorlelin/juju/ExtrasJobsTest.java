/*
 * Exercises messages, favourites, frequent purchases, study courses, the lucky draw and group buy
 * from the main screen. Each test starts the stub server and logs in anew. Tests move between
 * screens with Flows clicks and take started activities with Flows.start. They poll with
 * Idle.until for server replies, then assert either on-screen text or me, the account in the
 * server's state. mineView opens the mine tab and waits for the account to show before handing out
 * a view in it. inWindows and find walk every window's views so that popups and dialogs can be
 * reached too.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_home.study_pay.StudyActivity;
import com.lorlelin.juju.main.page_home.study_pay.StudyPayActivity;
import com.lorlelin.juju.main.page_home.wheel.WheelActivity;
import com.lorlelin.juju.main.page_min.msg.MsgActivity;
import com.lorlelin.juju.main.page_pt.PtGoodsActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.ui.activits.CommonListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import player.VideoPlayerManager;
import stubs.server.JujuServer;

/** Messages, favorites, study, lucky draw and group buy, each from MainActivity after logging in as pharmacy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExtrasJobsTest {
    private MainActivity main;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        // The server must run before login, which sends requests to it.
        JujuServer.start();
        main = Flows.login("pharmacy", "123456");
        me = JujuServer.state().account("pharmacy");
    }


    @Test
    public void messagesShowAndTheUnreadCountFallsOnceRead() throws Exception {
        // the mine page's message button opens the message centre, as the home's does
        Flows.click(mineView(R.id.mine_top_view, R.id.min_top_msg));
        // Only checks that the mine button asks for MsgActivity; the rest of the test uses the
        // home tab's button.
        Flows.next(main, MsgActivity.class);
        Flows.click(main.findViewById(R.id.view_bottombar_home));
        View button = main.findViewById(R.id.btn_msg);
        // The unread badge is taken as the second child of the message button's parent, so a
        // change to that layout breaks the lookup.
        TextView badge = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
        Idle.until(() -> "3".equals(badge.getText().toString()), 10000);
        Flows.click(button);
        MsgActivity msg = Flows.start(main, MsgActivity.class);
        RecyclerView list = msg.findViewById(R.id.rv_msg);
        Flows.clickRow(list, 0);
        // Opening the first message marks it read, and the badge falls from 3 to 2.
        Idle.until(() -> "2".equals(badge.getText().toString()), 10000);
        assertNotNull(Flows.viewWithText("您的资质已审核通过。"));
        // Switches to the second message category, whose first row is a feedback reply.
        Flows.click(msg.findViewById(R.id.rb_msg_2));
        Idle.until(() -> Flows.viewWithText("反馈回复") != null, 10000);
        Flows.clickRow(list, 0);
        Idle.until(() -> "1".equals(badge.getText().toString()), 10000);
        // The second read marked message 5, while message 4 stays unread.
        assertEquals(1, message(me, 5).get("is_read").getAsInt());
        assertEquals(0, message(me, 4).get("is_read").getAsInt());
    }

    @Test
    public void favoritesAndFrequentPurchasesListTheirGoods() throws Exception {
        RecyclerView center = mineView(R.id.mine_center_view, R.id.min_cen_re);
        Flows.clickRow(center, 4);
        CommonListActivity favorites = Flows.start(main, CommonListActivity.class);
        clickRowWith("连花清瘟胶囊");
        // A default of -1 makes a missing goodsId fail the check.
        assertEquals(2, Flows.next(favorites, GoodsDetailActivity.class).getIntExtra("goodsId", -1));
        favorites.finish();
        // Row 5 opens the same list screen class with the frequent-purchase title.
        Flows.clickRow(center, 5);
        CommonListActivity frequent = Flows.start(main, CommonListActivity.class);
        assertEquals("常购清单", ((TextView) frequent.findViewById(R.id.tv_title_center)).getText().toString());
        // goods of the orders not cancelled: 感冒灵颗粒, 健胃消食片, 连花清瘟胶囊; the cancelled order's 复方丹参滴丸 not
        Idle.until(() -> Flows.viewWithText("健胃消食片") != null, 10000);
        assertNotNull(Flows.viewWithText("感冒灵颗粒"));
        assertNull(Flows.viewWithText("复方丹参滴丸"));
    }

    @Test
    public void aFreeCoursePlaysItsFirstEpisode() throws Exception {
        StudyActivity study = openStudy();
        StudyPayActivity course = Flows.start(study, StudyPayActivity.class);
        // The course screen hands its first episode to the shared player manager once the course
        // loads.
        Idle.until(() -> VideoPlayerManager.getInstance().getBean() != null, 10000);
        assertEquals("第1集 风寒与风热", VideoPlayerManager.getInstance().getBean().name);
        // The player is a FrameLayout whose first child is the VideoView.
        VideoView video = (VideoView) ((FrameLayout) VideoPlayerManager.getInstance().getPlayer()).getChildAt(0);
        assertEquals("https://video.cdn.example/study/111.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        // The player view must have been attached inside the course's play area.
        assertTrue(((ViewGroup) course.findViewById(R.id.stu_play_lyout)).getChildCount() > 0);
    }

    @Test
    public void aMembersCourseDoesNotPlayForOneWhoIsNoMember() throws Exception {
        // Makes the account a non-member on the server before the course is opened.
        me.getAsJsonObject("rank").addProperty("isVip", 0);
        StudyActivity study = openStudy();
        Flows.click(Flows.viewWithText("会员课程"));
        clickRowWith("慢病用药管理");
        Flows.start(study, StudyPayActivity.class);
        Idle.until(() -> "会员课程，开通会员后观看".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // No episode reached the player, since the member check stopped playback.
        assertNull(VideoPlayerManager.getInstance().getBean());
    }

    @Test
    public void theLuckyDrawGivesAPrizeAndRefusesWhenNoDrawIsLeft() throws Exception {
        // the draw falls on the red packet, the other prizes weighing nothing
        com.google.gson.JsonArray awards = JujuServer.state().data.getAsJsonObject("draw").getAsJsonArray("awards");
        // Every prize but index 0 gets weight 0, so the draw can only land on the first award.
        for (int i = 1; i < awards.size(); i++) awards.get(i).getAsJsonObject().addProperty("weight", 0);
        Flows.clickRow(mineView(R.id.mine_but_view, R.id.min_but_re), 4);
        WheelActivity wheel = Flows.start(main, WheelActivity.class);
        // Waits for both the prize list and the masked winners list to load before drawing.
        Idle.until(() -> Flows.viewWithText("电子血压计") != null && Flows.viewWithText("仁**所") != null, 10000);
        Flows.click(wheel.findViewById(R.id.wheel_draw));
        // The remaining count falls to 0, so the account had exactly one draw.
        Idle.until(() -> Flows.viewWithText("剩余抽奖次数：0") != null, 10000);
        String prize = me.getAsJsonArray("awards").get(0).getAsJsonObject().get("name").getAsString();
        assertEquals("恭喜抽中：" + prize, ((TextView) wheel.findViewById(R.id.wheel_result)).getText().toString());
        // the 5元红包 is now the account's third red packet
        assertEquals(3, me.getAsJsonArray("red_packets").size());
        // The prize credits the red-packet balance, which reads 25.00 afterwards.
        assertEquals("25.00", me.getAsJsonObject("assets").get("hongbao").getAsString());
        RecyclerView mine = wheel.findViewById(R.id.wheel_my);
        // The winners list now shows another entry, and the account's own list holds one prize.
        Idle.until(() -> Flows.viewWithText("康**房") != null && mine.getAdapter().getItemCount() == 1, 10000);
        Flows.click(wheel.findViewById(R.id.wheel_draw));
        Idle.until(() -> "抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The refused draw added no award.
        assertEquals(1, me.getAsJsonArray("awards").size());
    }

    @Test
    public void joiningAGroupBuyAddsTheQuantityAndTheStore() throws Exception {
        Flows.click(main.findViewById(R.id.view_bottombar_pt));
        Flows.clickRow(main.findViewById(R.id.pt_list), 0);
        PtGoodsActivity goods = Flows.start(main, PtGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.pt_goods_list);
        // The group's goods list loads two items before the first is opened.
        Idle.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        Flows.clickRow(list, 0);
        Flows.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pt_goods_join));
        // The quantity field lives in a popup, so it is found through inWindows.
        EditText number = inWindows(R.id.in_num);
        number.setText("");
        Flows.click(inWindows(R.id.c_positiveButton));
        // An empty quantity is refused with a toast before any request.
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        number.setText("3");
        Flows.click(inWindows(R.id.c_positiveButton));
        // After joining with 3, the row shows 7 of 10 stores joined and the user's own 3.
        Idle.until(() -> Flows.viewWithText("已参团 7/10 家，我已拼 3") != null, 10000);
        assertEquals("参团成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The view of the mine tab, once the tab shows the account. */
    private <T extends View> T mineView(int view, int id) throws InterruptedException {
        Flows.click(main.findViewById(R.id.view_bottombar_mine));
        // The balance label and member level appear only once the account has loaded, so menu rows
        // are tapped only after that.
        Idle.until(() -> Flows.viewWithText("余额") != null && Flows.viewWithText("金牌会员") != null, 10000);
        return main.findViewById(view).findViewById(id);
    }

    /** 药学习 in the mine menu: the study screen with the first category's free courses. */
    private StudyActivity openStudy() throws InterruptedException {
        // Row 2 of the mine bottom menu opens the study screen.
        Flows.clickRow(mineView(R.id.mine_but_view, R.id.min_but_re), 2);
        StudyActivity study = Flows.start(main, StudyActivity.class);
        clickRowWith("感冒用药常识");
        return study;
    }

    /** Taps the list row that shows the text, once it shows. */
    private static void clickRowWith(String text) throws InterruptedException {
        Idle.until(() -> Flows.viewWithText(text) != null, 10000);
        // Climbs from the matching text view to the direct child of the RecyclerView, so the tap
        // lands on the row itself.
        View row = Flows.viewWithText(text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Flows.click(row);
    }

    private static JsonObject message(JsonObject account, int id) {
        for (com.google.gson.JsonElement m : account.getAsJsonArray("messages")) {
            // Returns null when no message has the id, so a caller's get then throws.
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        }
        return null;
    }

    /** The top-most shown view with the id in any window (popups too). */
    @SuppressWarnings("unchecked")
    static <T extends View> T inWindows(int id) {
        View found = null;
        // Every window is searched, and a later window's match replaces an earlier one, so a popup
        // added last wins over the screen below it.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = find(root, id);
            if (v != null) found = v;
        }
        assertNotNull("no view shown with that id", found);
        return (T) found;
    }

    // walked by hand: a popup's decor doesn't hand findViewById on to its content
    private static View find(View view, int id) {
        // Only views shown on screen match. Children are walked depth first in order, and the
        // first match in a tree is returned.
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = find(((ViewGroup) view).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }
}

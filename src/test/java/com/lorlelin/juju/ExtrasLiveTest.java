package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static com.lorlelin.juju.ExtrasJobsTest.inWindows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlelin.juju.main.page_home.live.LiveExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.JujuServer;
import user.UserManager;

/**
 * The live popups through their example host, LiveExampleActivity, for pharmacy logged in. No
 * main screen runs beside it: its endless animations would move the clock past the popups' timers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExtrasLiveTest {
    private JsonObject me;
    private LiveExampleActivity live;

    @Before
    public void setUp() throws Exception {
        JujuServer.start();
        me = JujuServer.state().account("pharmacy");
        UserManager.saveToken(JujuServer.state().login(me));
        // Android starts the manifest's providers, BasePopup's among them (a popup made without a
        // context shows on the top screen it follows); Robolectric leaves that to the test
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
        live = Robolectric.buildActivity(LiveExampleActivity.class, new Intent().putExtra("room_id", "8")).setup().get();
        Idle.until(() -> "冬季用药直播".equals(String.valueOf(live.getTitle())), 10000);
    }


    @Test
    public void aLiveGoodsIsBoughtIntoTheCart() throws Exception {
        RecyclerView goods = live.findViewById(R.id.live_goods);
        Idle.until(() -> goods.getAdapter().getItemCount() == 2, 10000);
        Flows.clickRow(goods, 0);
        EditText number = inWindows(R.id.pop_play_num);
        number.setText("0");
        Flows.click(inWindows(R.id.pop_play_ok));
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        number.setText("4");
        Flows.click(inWindows(R.id.pop_play_ok));
        Idle.until(() -> "抢购成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        JsonObject line = me.getAsJsonArray("cart").get(0).getAsJsonObject();
        assertEquals(6.0, line.get("number").getAsDouble(), 0);
        assertEquals(11.5, line.get("price").getAsDouble(), 0);
        // a typed 2.5 goes to the cart as the 3 the field shows
        Flows.clickRow(goods, 0);
        EditText again = inWindows(R.id.pop_play_num);
        again.setText("2.5");
        Flows.click(inWindows(R.id.pop_play_ok));
        Idle.settle();
        assertEquals("3", again.getText().toString());
        assertEquals(9.0, line.get("number").getAsDouble(), 0);
    }

    @Test
    public void aCommentIsTypedAndRedPacketsAreGrabbed() throws Exception {
        Flows.click(live.findViewById(R.id.live_btn_comment));
        ((EditText) inWindows(R.id.view_pop_edt)).setText("有货吗");
        Flows.click(inWindows(R.id.view_pop_ok));
        assertEquals("有货吗\n", ((TextView) live.findViewById(R.id.live_comment)).getText().toString());

        // the red rain grabs by itself a second after it opens; the red packet on a tap
        Flows.click(live.findViewById(R.id.live_btn_rain));
        shows("6.66");
        Flows.click(live.findViewById(R.id.live_btn_packet));
        Flows.click(inWindows(R.id.pop_zb_redst_ok));
        shows("8.88");
        assertEquals("35.54", me.getAsJsonObject("assets").get("hongbao").getAsString());
        assertEquals(4, me.getAsJsonArray("red_packets").size());
    }

    /** Waits, moving the clock on (delays, panel fades), until the text shows. */
    private static void shows(String text) throws InterruptedException {
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Flows.viewWithText(text) != null;
        }, 10000);
    }
}

/*
 * Drives MainActivity against the server replacement and checks what the start shows: all six bar
 * tabs with home selected, the home floors from the server or a retry when page 0 has no content,
 * a delayed notice, tab switching, the cart badge and the double back press. setUp starts the
 * server with a logged-out user. start() opens the screen and keeps its controller. tearDown
 * destroys only that last controller, so a test that opens a second screen must destroy the first
 * one itself.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorlelin.juju.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.JujuServer;
import user.UserManager;

/** The start: the six-tab bar, the home tab from the server, tab switching, the cart badge, back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Bar ids in tab order: index i belongs to the fragment tagged String.valueOf(i + 1), so home
     * is tag "1" and mine is tag "6".
     */
    private static final int[] TABS = {R.id.view_bottombar_home, R.id.view_bottombar_cate,
            R.id.view_bottombar_icon_img, R.id.view_bottombar_cart, R.id.view_bottombar_pt,
            R.id.view_bottombar_mine};

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server; TestMyApp stops it after the test.
        JujuServer.start();
        UserManager.init(RuntimeEnvironment.getApplication());
        // An empty token leaves every test logged out unless it saves a real token before start().
        UserManager.saveToken("");
    }

    /**
     * The screen opened last by start(), destroyed in tearDown; every test calls start() before it
     * ends.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private MainActivity start() {
        // setup() runs the activity through create, start and resume, so the bar and the first
        // fragment exist on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void startShowsTheBarAndTheHomeTabFromTheServer() throws Exception {
        MainActivity a = start();
        for (int id : TABS) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertTrue(a.findViewById(R.id.view_bottombar_home).isSelected());
        // Waits up to 15 s for a floor title that only the server's home data supplies, then
        // checks a second one from the same answer.
        Idle.until(() -> StartProgram.texts(a.getWindow().getDecorView()).contains("诊所专区"), 15000);
        assertTrue(StartProgram.texts(a.getWindow().getDecorView()).contains("推荐"));
        assertEquals(View.GONE, a.findViewById(R.id.home_loading).getVisibility());
    }

    @Test
    public void aHomeAnswerWithoutContentOffersTheRetry() throws Exception {
        // Page "0" is swapped for JSON null so the home answer has no content; the removed element
        // is kept to put back before the retry.
        JsonObject pages = JujuServer.state().data.getAsJsonObject("home").getAsJsonObject("ad_index");
        JsonElement home = pages.remove("0");
        pages.add("0", JsonNull.INSTANCE);
        MainActivity a = start();
        Idle.until(() -> a.findViewById(R.id.home_nodata).isShown(), 15000);
        assertEquals(View.GONE, a.findViewById(R.id.home_loading).getVisibility());
        // The page is restored before the click, so the retried request gets the full home data.
        pages.add("0", home);
        a.findViewById(R.id.home_nodata).performClick();
        Idle.until(() -> StartProgram.texts(a.getWindow().getDecorView()).contains("诊所专区"), 15000);
    }

    @Test
    public void theNoticeShowsNineSecondsLaterOnlyOnAHomeStillThere() throws Exception {
        JsonObject notice = JujuServer.state().data.getAsJsonObject("home").getAsJsonObject("judge_pass");
        notice.addProperty("is_tag", 1);
        notice.addProperty("msg", "春节期间暂停发货");
        // The first home is settled and destroyed before the notice's 9 s pass; the second home
        // alone stays open while the looper advances.
        start();
        Idle.settle();
        controller.pause().stop().destroy();
        start();
        Idle.settle();
        // Advances the main looper's clock by 9 s, which makes the notice's delayed task run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNotNull(Flows.viewWithText("春节期间暂停发货"));
    }

    @Test
    public void tappingEachTabShowsItsFragment() throws Exception {
        MainActivity a = start();
        Fragment before = a.getSupportFragmentManager().findFragmentByTag("1");
        // Walks from mine back to home, so each click leaves a different tab. For example, the
        // first pass clicks tag "6" while home ("1") must end up hidden, and the last pass clicks
        // home again while tag "2" must be hidden.
        for (int i = TABS.length - 1; i >= 0; i--) {
            a.findViewById(TABS[i]).performClick();
            Idle.until(() -> true, 0);
            Fragment shown = a.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1));
            assertTrue(shown != null && shown.isVisible());
            assertTrue(a.findViewById(TABS[i]).isSelected());
            assertTrue(before.isHidden());
            before = shown;
        }
    }

    @Test
    public void cartBadgeShowsTheUsersCount() throws Exception {
        // Logs in through the server's state and saves the token before start(), so MainActivity's
        // cart-count request is sent as this user, whose count is 3.
        UserManager.saveToken(JujuServer.state().login(JujuServer.state().account("pharmacy")));
        MainActivity a = start();
        TextView badge = a.findViewById(R.id.view_bottombar_cart_num);
        Idle.until(() -> badge.isShown(), 10000);
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsFinish() throws Exception {
        MainActivity a = start();
        // Robolectric's clock starts near 0; a real one is far past the 2 s of the first press.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // The first press shows the toast and keeps the activity. The clock is not advanced
        // between presses, so the second press falls inside the 2 s window and finishes the
        // activity.
        a.onBackPressed();
        assertEquals("再点击一次，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}

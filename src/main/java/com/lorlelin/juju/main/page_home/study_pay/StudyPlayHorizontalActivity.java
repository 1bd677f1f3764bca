/*
 * Shows the shared player on a separate page that is started for a result. initView reads the
 * current lesson from VideoPlayerManager for the title and attaches the player to this page's
 * layout, so a lesson must already be set when the page starts. The back button and the player's
 * screen button both lead to onBackPressed, which sets RESULT_OK and finishes with a fade. The
 * caller then attaches the player again.
 */
package com.lorlelin.juju.main.page_home.study_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.tools.SafeClickListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import player.VideoPlayerManager;

/**
 * 学习播放页 横屏
 */
public class StudyPlayHorizontalActivity extends BaseXActivity {

    /**
     * The back button and the screen button both end here, so leaving through either one returns
     * RESULT_OK with an empty intent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(Activity.RESULT_OK, new Intent());
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    /**
     * Takes an Activity because startActivityForResult and overridePendingTransition are Activity
     * methods. The requestCode returns in the caller's onActivityResult.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, StudyPlayHorizontalActivity.class);

        context.startActivityForResult(starter, requestCode);
        context.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);

    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    private FrameLayout playerLayout;
    private LinearLayout backButton;
    private TextView titleText;


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.C7)
                .keyboardMode(16)
                .init();
        setShowTitleBar(false);

        setShowBack(false);


    }

    @Override
    protected void initListener() {
        super.initListener();
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        playerLayout = findViewById(R.id.backv_live_lyout);
        backButton = findViewById(R.id.backv_live_back);
        titleText = findViewById(R.id.backv_live_name);


        // getBean must be non-null here, which StudyPayActivity checks before opening this page.
        titleText.setText(VideoPlayerManager.getInstance().getBean().name);
        // Attaching here moves the shared player into this page's layout. The caller attaches it
        // back when this page returns.
        VideoPlayerManager.getInstance().attachView(playerLayout);

        setupFullscreenButton();
    }

    private void setupFullscreenButton() {
        // The screen button is turned on and its listener replaces the one StudyPayActivity set. A
        // click here acts like pressing back.
        VideoPlayerManager.getInstance().getPlayer().setBtnScreen(true);
        VideoPlayerManager.getInstance().getPlayer().getScreen().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                backButton.performClick();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_hl_play;
    }

}

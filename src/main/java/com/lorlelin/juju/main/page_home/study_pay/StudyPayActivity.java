/*
 * Plays a course's lessons in an embedded player shared through VideoPlayerManager. The course
 * arrives as a Serializable extra and is copied into every tab of the pager in initView. When the
 * pager reports view id 101 with a lesson, the lesson is handed to the player, which is attached
 * to playerFrame, shows the cover if there is one, and plays from the start. The screen button
 * opens StudyPlayHorizontalActivity with request code 101. When that returns, onActivityResult
 * attaches the player here again and rebinds the button. The player is released in onDestroy.
 */
package com.lorlelin.juju.main.page_home.study_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.study_bean.StudyBean;
import com.lorlelin.juju.bean.study_bean.StudyPayBean;
import com.lorlelin.juju.main.page_home.study_pay.fragment.StudyTabsPagerView;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import player.VideoPlayerManager;

import log.Logger;

public class StudyPayActivity extends BaseXActivity {
    public static void start(Context context, StudyBean studyBean) {
        Intent starter = new Intent(context, StudyPayActivity.class);

        starter.putExtra("StudyBean", studyBean);
        context.startActivity(starter);
    }

    private StudyBean studyBean;
    private FrameLayout playerFrame;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from that request attaches the player
        // here again and restores this screen's button.
        if (requestCode == 101) {
            VideoPlayerManager.getInstance().attachView(playerFrame);
            setupScreenButton();
        }
    }

    /**
     * Runs again after every attach because StudyPlayHorizontalActivity sets its own button state
     * and click listener on the same player's screen view.
     */
    private void setupScreenButton() {
        VideoPlayerManager.getInstance().getPlayer().setBtnScreen(false);
        VideoPlayerManager.getInstance().getPlayer().getScreen().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Logger.log("getScreen()");
                // The horizontal page reads getBean().name for its title, so it is opened only
                // once a lesson has been set.
                if (VideoPlayerManager.getInstance().getBean() != null) {
                    StudyPlayHorizontalActivity.start(StudyPayActivity.this, 101);
                }
            }
        });
    }


    private LinearLayout backLayout;
    private StudyTabsPagerView tabsPagerView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player is released when this page is destroyed.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle("药学习");

        // Read under the same key that start uses. initView relies on this value when it fills the
        // tabs.
        studyBean = (StudyBean) getIntent().getSerializableExtra("StudyBean");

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

        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });

        tabsPagerView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... args) {
                // Only view id 101 plays a lesson, and other ids are ignored.
                if (viewId == 101) {
                    //播放内容
                    StudyPayBean studyPayBean = (StudyPayBean) args[0];
                    Logger.log(studyPayBean);
                    VideoPlayerManager.getInstance().setBean(studyPayBean);
                    VideoPlayerManager.getInstance().attachView(playerFrame);
                    // The cover is loaded and shown only when the lesson has a non-empty cover
                    // URL. Otherwise the cover state is left as it was.
                    if (!TextUtils.isEmpty(studyPayBean.cover)) {
                        ImageLoader.loadCover(VideoPlayerManager.getInstance().getPlayer().setFm(), studyPayBean.cover);
                        VideoPlayerManager.getInstance().getPlayer().setVisFM(true);
                    }
                    // The start time is reset to 0, so each chosen lesson plays from the
                    // beginning.
                    VideoPlayerManager.getInstance().getPlayer().setStartTime(0);
                    VideoPlayerManager.getInstance().getPlayer().play();
                    setupScreenButton();

                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        playerFrame = findViewById(R.id.stu_play_lyout);
        backLayout = findViewById(R.id.back_live_back);
        tabsPagerView = findViewById(R.id.stu_but_view);

        // setupTabs runs before the loop because the loop walks getData. Every tab entry gets the
        // same course bean.
        tabsPagerView.setupTabs();
        for (int i = 0; i < tabsPagerView.getData().size(); i++) {
            tabsPagerView.getData().get(i).data = studyBean;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_pay;
    }

}

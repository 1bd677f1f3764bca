/*
 * Runs one red-envelope rain grab for a live room. The envelope count is shown on a start panel, a
 * pulse animation starts and, one second later, the grab request is sent with no user action. The
 * result pauses the pulse, swaps the start panel for a win panel with the amount or a miss panel,
 * and starts an 11-second countdown that ticks down on both result buttons and dismisses the popup
 * when it ends. setData must supply the RedYuData and the id before initView. dismiss cancels the
 * pending grab and the timer and reports key 114 to the callback.
 */
package com.lorlelin.juju.main.page_home.live.hv_play.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.live_bean.VideoRedBean;
import com.lorlelin.juju.main.page_home.live.hv_play.tool.PanelAnimUtil;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.hezong.live.bean.RedYuData;

import callback.ResponseCallback;

public class PlayRedPop extends BaseXPopup {

    private RedYuData redData;
    private String redId;

    public PlayRedPop(Context context, Object... data) {
        super(context, 2, data);
    }

    /**
     * Created once, by whichever grab callback runs first, and cleared by dismiss.
     */
    private PlayRedPop.RedCountDownTimer countDownTimer;
    private FrameLayout startPanel;
    private ImageView redImage;
    private ImageView closeView;
    private TextView numView;
    private FrameLayout okPanel;
    private TextView priceView;
    private TextView okTextView;
    private FrameLayout noPanel;
    private TextView noTextView;
    private ObjectAnimator redAnimator;
    /**
     * Holds the delayed grab; dismiss clears it, so closing within the first second means no
     * request is sent.
     */
    private Handler grabHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_red;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing every callback with a null token cancels the one-second grab if it has not run
        // yet.
        if (grabHandler != null) {
            grabHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Every close, whether by button or countdown, notifies the callback with key 114.
        getCallback().onViewChange(114);
    }

    @Override
    public void setData(Object... data) {
        super.setData(data);
        redData = (RedYuData) data[0];
        redId = (String) data[1];
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // Outside taps do not close the popup; its buttons and the countdown do.
        setTouchOutsideDismiss(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The close, accept and acknowledge buttons all funnel here: the start panel fades
                // out over 250 ms and dismiss runs when the fade reports back.
                PanelAnimUtil.fadeOut(startPanel, 250, new ViewChangeListener() {
                    @Override
                    public void onViewChange(int key, Object... data) {
                        dismiss();
                    }
                });
            }
        });
        noTextView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closeView.performClick();
            }
        });
        okTextView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closeView.performClick();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        startPanel = (FrameLayout) findViewById(R.id.pop_play_redst);
        redImage = (ImageView) findViewById(R.id.pop_play_redst_ok);
        closeView = (ImageView) findViewById(R.id.pop_play_redst_no);
        numView = (TextView) findViewById(R.id.pop_play_redst_num);

        okPanel = (FrameLayout) findViewById(R.id.pop_play_redok);
        priceView = (TextView) findViewById(R.id.pop_play_redok_price);
        okTextView = (TextView) findViewById(R.id.pop_play_redok_ok);

        noPanel = (FrameLayout) findViewById(R.id.pop_play_redno);
        noTextView = (TextView) findViewById(R.id.pop_play_redno_ok);

        // Concatenating with an empty string turns the numeric count into text, so setText does
        // not treat it as a resource id.
        numView.setText("" + redData.redRain.count);
        showStartPanel();
        startRedPop();
    }

    private void requestRedPacket() {
        ApiRequests.redRainGrabRequest(redData, redId).submit(new ResponseCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                // redAnimator is set in startRedPop before the delayed request is posted, so it
                // exists by the time any result arrives.
                redAnimator.pause();
                // closes the popup automatically once the result is shown
                if (countDownTimer == null) {
                    // 11000 ms with 1000 ms ticks; the null guard keeps a single timer even if a
                    // second result callback runs.
                    countDownTimer = new PlayRedPop.RedCountDownTimer(11 * 1000, 1000);
                    countDownTimer.start();
                }
                if (data.getCode() == 200) {
                    // Only a fail_code of 0 counts as a win; any other code, a non-200 response or
                    // an error shows the miss panel.
                    if (data.getContent().fail_code == 0) {
                        priceView.setText(data.getContent().info.amount);
                        showOkPanel();
                    } else {
                        showNoPanel();
                    }
                } else {
                    showNoPanel();
                }
            }

            @Override
            public void onError(ERR err) {
                if (countDownTimer == null) {
                    countDownTimer = new PlayRedPop.RedCountDownTimer(11 * 1000, 1000);
                    countDownTimer.start();
                }
                redAnimator.pause();
                showNoPanel();
            }
        });
    }

    private void showStartPanel() {
        okPanel.setVisibility(View.GONE);
        noPanel.setVisibility(View.GONE);
        startPanel.setVisibility(View.VISIBLE);
        PanelAnimUtil.fadeIn(startPanel, 250);
    }

    private void showNoPanel() {
        // Each result panel waits for the start panel's fade-out before becoming visible, so the
        // two never fade at once.
        PanelAnimUtil.fadeOut(startPanel, 250, new ViewChangeListener() {
            @Override
            public void onViewChange(int key, Object... data) {
                startPanel.setVisibility(View.GONE);
                okPanel.setVisibility(View.GONE);
                noPanel.setVisibility(View.VISIBLE);
                PanelAnimUtil.fadeIn(noPanel, 250);
            }
        });
    }

    private void showOkPanel() {
        PanelAnimUtil.fadeOut(startPanel, 250, new ViewChangeListener() {
            @Override
            public void onViewChange(int key, Object... data) {
                noPanel.setVisibility(View.GONE);
                startPanel.setVisibility(View.GONE);
                okPanel.setVisibility(View.VISIBLE);
                PanelAnimUtil.fadeIn(okPanel, 250);
            }
        });
    }

    private void startRedPop() {
        redAnimator = PanelAnimUtil.createPulseAnimator(redImage);
        grabHandler = new Handler();
        // The grab is posted 1000 ms after the pulse starts, on a Handler bound to the looper of
        // the thread running initView.
        grabHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRedPacket();
            }
        }, 1000);
    }

    class RedCountDownTimer extends CountDownTimer {

        public RedCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 10999 ms left both buttons show 10, and with 999 ms
            // left they show 0.
            long divide = millisUntilFinished / 1000;
            okTextView.setText("收下(" + divide + ")");
            noTextView.setText("知道了(" + divide + ")");
        }

        @Override
        public void onFinish() {
            // The countdown end calls dismiss directly, which also cancels and clears this timer.
            dismiss();
        }
    }

}

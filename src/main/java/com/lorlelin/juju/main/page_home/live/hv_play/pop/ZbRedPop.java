/*
 * Lets a viewer grab a streamer's red envelope by tapping. The start panel fades in with accept
 * and close buttons, and accepting starts a pulse on the button and sends the grab request for the
 * envelope and room ids given to setData. The result pauses the pulse and replaces the start panel
 * with either a panel showing the won amount or a miss panel. There is no timer, so the popup
 * stays until a button closes it. The close buttons share one fade-out path ending in dismiss,
 * which reports key 114 to the callback.
 */
package com.lorlelin.juju.main.page_home.live.hv_play.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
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

import callback.ResponseCallback;

public class ZbRedPop extends BaseXPopup {

    /**
     * Set from setData before initView runs: data[0] is the envelope id and data[1] the room id.
     */
    private String redId, roomId;

    public ZbRedPop(Context cxt, Object... data) {
        super(cxt, 2, data);
    }

    private FrameLayout startPanel;
    private ImageView startOkButton;
    private ImageView startNoButton;
    private FrameLayout okPanel;
    private TextView priceView;
    private ImageView okButton;
    private FrameLayout noPanel;
    private ImageView noOkButton;
    private ObjectAnimator redAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every close notifies the callback with key 114, after the base dismissal.
        getCallback().onViewChange(114);
    }

    @Override
    public void setData(Object... data) {
        super.setData(data);
        redId = (String) data[0];
        roomId = (String) data[1];
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // Outside taps do not close the popup, so the result stays visible until a button is
        // pressed.
        setTouchOutsideDismiss(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        startOkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The animator is created on each tap with no request pending, just before the
                // request, so both result callbacks have one to pause.
                if (redAnimator != null && redAnimator.isRunning() && !redAnimator.isPaused()) {
                    return;
                }
                redAnimator = PanelAnimUtil.createPulseAnimator(startOkButton);
                requestZbRedPacket();
            }
        });
        startNoButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Fades the start panel for 250 ms before dismissing; the buttons on both result
                // panels reuse this path by clicking it.
                PanelAnimUtil.fadeOut(startPanel, 250, new ViewChangeListener() {
                    @Override
                    public void onViewChange(int key, Object... data) {
                        dismiss();
                    }
                });
            }
        });
        noOkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startNoButton.performClick();
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startNoButton.performClick();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        startPanel = (FrameLayout) findViewById(R.id.pop_zb_redst);
        startOkButton = (ImageView) findViewById(R.id.pop_zb_redst_ok);
        startNoButton = (ImageView) findViewById(R.id.pop_zb_redst_no);

        okPanel = (FrameLayout) findViewById(R.id.pop_zb_redok);
        priceView = (TextView) findViewById(R.id.pop_zb_redok_price);
        okButton = (ImageView) findViewById(R.id.pop_zb_redok_ok);

        noPanel = (FrameLayout) findViewById(R.id.pop_zb_redno);
        noOkButton = (ImageView) findViewById(R.id.pop_zb_redno_ok);

        initPanels();
    }

    private void requestZbRedPacket() {
        ApiRequests.redPacketGrabRequest(redId, roomId).submit(new ResponseCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                // The animator paused here is the one the tap created, and the tap guard then
                // treats it as finished.
                redAnimator.pause();
                if (data.getCode() == 200) {
                    // Only a 200 response whose fail_code is 0 shows the amount; anything else,
                    // including an error, shows the miss panel.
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
                redAnimator.pause();
                showNoPanel();
            }
        });
    }

    private void initPanels() {
        okPanel.setVisibility(View.GONE);
        noPanel.setVisibility(View.GONE);
        // The result panels start hidden, so only the start panel is visible when the popup opens.
        startPanel.setVisibility(View.VISIBLE);
        PanelAnimUtil.fadeIn(startPanel, 250);
    }

    private void showNoPanel() {
        // The miss panel appears only after the start panel's 250 ms fade-out reports back.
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
        // Same hand-off as the miss panel, except the amount has already been written into
        // priceView before this runs.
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

}

/*
 * Shows a user's name, phone and unit together with their WeChat binding state, and lets them
 * start a bind or confirm an unbind. The initial data and bind status come from intent extras. A
 * bind click sends a WeChat SendAuth request; an unbind click asks for confirmation and then calls
 * the unbind API. The bound layout is shown again when an EventBus Message with code 4 arrives, so
 * the activity registers with EventBus while open and unregisters in onDestroy.
 */
package com.lorlelin.juju.ui.activits;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.Message;

import app.request.ApiRequests;

import dialog.DialogHelper;

import callback.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信绑定
 */
public class WXBindActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_status_bind)
    LinearLayout llStatusBind;
    @BindView(R.id.ll_status_unbind)
    LinearLayout llStatusUnbind;
    private LoadingView loadingView;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wx);
        ButterKnife.bind(this);
        // A missing status extra defaults to 0, so the unbound layout is shown unless status is
        // exactly 1.
        Intent intent = this.getIntent();
        if (intent != null) {
            tvName.setText(intent.getStringExtra("userName") + "");
            tvPhone.setText(intent.getStringExtra("phone") + "");
            tvUnit.setText(intent.getStringExtra("msn") + "");
            updateBindStatus(intent.getIntExtra("status", 0) == 1);
        }

        tvTitleCenter.setText("微信绑定");
        // Pairs with the unregister in onDestroy; without this registration, the code 4 message
        // would never reach unBind.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.tv_btn_bind, R.id.tv_btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_bind:
                // Ignores bind taps within 3000 ms of the last accepted one. If a tap is accepted
                // at t, a tap at t+2500 returns and one at t+3000 goes through. lastClickTime
                // starts at 0, so the first tap always passes.
                if (System.currentTimeMillis() - lastClickTime < 3000) return;
                lastClickTime = System.currentTimeMillis();
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                // Requests user-info scope; the result arrives outside this method, not as a
                // return value.
                req.scope = "snsapi_userinfo";
                //微信回调标识
                req.state = "wechat_bind";
                api.sendReq(req);
                break;
            case R.id.tv_btn_unbind:
                // Only the confirm button starts the unbind request; cancel just closes the
                // dialog.
                DialogHelper.showConfirm(this, "解除微信绑定后，将不能继续使用微信快捷登录", "解绑", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        requestUnbind();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Time of the last accepted bind tap, read and written only by the bind case.
     */
    private long lastClickTime = 0;

    /**
     * Shows exactly one of the bound and unbound layouts.
     */
    public void updateBindStatus(boolean isBind) {
        if (isBind) {
            ivStatus.setImageResource(R.drawable.icon_logo);
            llStatusBind.setVisibility(View.VISIBLE);
            llStatusUnbind.setVisibility(View.GONE);
        } else {
            ivStatus.setImageResource(R.drawable.icon_logo);
            llStatusBind.setVisibility(View.GONE);
            llStatusUnbind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBind(Message message) {
        // Delivered on the main thread, so it can update views; codes other than 4 are ignored.
        switch (message.code) {
            case 4:
                updateBindStatus(true);
                break;
        }
    }

    // ======================================== 微信解绑请求 ==============================================
    public void requestUnbind() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        // The loading view is built once and reused by later unbind attempts; both callbacks stop
        // it before acting on the result.
        loadingView.startLoading();

        ApiRequests.wxUnbindRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (loadingView != null) loadingView.stopLoading();
                // Code 200 switches to the unbound layout; other codes show the server message and
                // leave the layout unchanged.
                if (responseData.getCode() == 200) {
                    ToastUtil.show("解绑成功");
                    updateBindStatus(false);
                } else {
                    ToastUtil.show(responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                if (loadingView != null) loadingView.stopLoading();
                ToastUtil.show("解绑失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

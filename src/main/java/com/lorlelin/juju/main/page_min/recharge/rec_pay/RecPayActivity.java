/*
 * Starts payment for one order whose details arrive as Intent extras, and closes with a result.
 * payType picks the channel: 1 sends a server-built order string to PayUtil, 23 and 24 go through
 * the Fuiou SDK, and 0 opens the WeChat app with a PayReq. The outcome comes from PayUtil
 * callbacks, from a Tag event on the EventBus, or from polling the payment-status endpoint after
 * the user comes back (onPause records the time, onResume starts the poll timer). Success posts an
 * OrderPay event, opens RecPayFinishActivity and finishes; failures finish through
 * dismissAndRelease, which also stops the timer.
 */
package com.lorlelin.juju.main.page_min.recharge.rec_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.OrderPay;
import com.lorlelin.juju.bean.common.WxPayBean;
import com.lorlelin.juju.bean.pay_bean.FyBean;
import com.lorlelin.juju.tools.PayUtil;
import com.lorlelin.juju.tools.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.Tag;

import com.lorlelin.juju.base.loading.LoadingView;

import countdown.CountDownTimer2;

import callback.ResponseCallback;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusUtil;
import org.greenrobot.eventbus.Subscribe;

import log.Logger;

public class RecPayActivity extends Activity {
    /**
     * resumeTime is 0 while paused and the resume moment otherwise; pauseTime stays 0 until the
     * first pause. queryPayResult uses both to decide when a false result closes the screen.
     */
    private long resumeTime, pauseTime;
    /**
     * orderType is only passed on to the finish screen; payType selects the channel in
     * dispatchPay.
     */
    private int orderType, payType;
    private String orderId, orderNumber;
    private double payAmount;
    /**
     * Null whenever no poll is running. Every stop also sets it to null, so onResume can start a
     * new one.
     */
    private CountDownTimer2 pollTimer;
    /**
     * Created only after the extras pass the checks in initFromIntent.
     */
    private LoadingView payDialog;

    /**
     * Left empty, so the back key does nothing; the screen closes only through a result path.
     */
    @Override
    public void onBackPressed() {

    }

    public static void start(Context mContext, int orderType, String orderId, String orderNumber, int payType, double amount) {
        Intent intent = new Intent(mContext, RecPayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        // payType is stored under the key "type", which initFromIntent reads back.
        intent.putExtra("type", payType);
        intent.putExtra("payAmount", amount);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFromIntent();
        // Registers for Tag events, which arrive on the main thread.
        EventBusUtil.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and stops any running poll.
        EventBusUtil.getInstance().unregister(this);
        if (pollTimer != null) {
            pollTimer.stop();
            pollTimer = null;
        }
    }

    /**
     * Receives every Tag event, whatever the channel: code 1 counts as success, and any other code
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(Tag e) {
        if (e.getCode() == 1) {
            onPaySuccess();
        } else {
            dismissAndRelease();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting resumeTime to 0 makes the resumeTime > 0 checks in queryPayResult fail until the
        // next resume.
        resumeTime = 0;
        pauseTime = System.currentTimeMillis();
        // Polling stops whenever the screen leaves the foreground.
        if (pollTimer != null) {
            pollTimer.stop();
            pollTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Coming back from the payment app: poll the server for the payment result
        if (pollTimer == null && pauseTime > 100) {
            pollTimer = new CountDownTimer2();
            pollTimer.start2(20000L, 3000, new CountDownTimer2.CountDownListener() {
                @Override
                public void onTick2(long time) {
                    // The tick callback and the finish callback both query the status.
                    queryPayResult();
                }

                @Override
                public void onFinish2() {
                    queryPayResult();
                }
            });
        }
    }


    private void dispatchPay() {
        // The loading dialog is shown before the request. Values other than 0, 1, 23 and 24 only
        // show a toast.
        payDialog.show();
        switch (payType) {
            case 1: {
                payWithCashier();
                break;
            }
            case 23:
            case 24: {
                payWithFuiou(payType);
                break;
            }
            case 0: {
                payWithWechatApp();
                break;
            }
            default: {
                ToastUtil.show("支付失败");
                break;
            }
        }
    }

    private void payWithWechatApp() {
        // On code 200 the response is handed to the WeChat SDK. If the request is sent, the
        // outcome comes later through a Tag event or polling.
        ApiRequests.wechatPayRequest(orderId, orderNumber, payAmount, 2).submit(new ResponseCallback<ResponseData<WxPayBean>>() {
            @Override
            public void onError(ERR err) {
                payDialog.dismiss();
                dismissAndRelease();
                ToastUtil.show("支付失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> bean) {
                if (bean.getCode() == 200) {
                    // A false return means the request did not go through, so the screen closes at
                    // once.
                    if (!sendWxRequest(bean.getContent())) {
                        ToastUtil.show("支付失败");
                        dismissAndRelease();
                        payDialog.dismiss();
                    }
                } else {
                    ToastUtil.show(bean.getMessage());
                    dismissAndRelease();
                }
            }
        });
    }

    private void payWithCashier() {
        // Uses the body of the aliPayRequest response as the order string for PayUtil.
        ApiRequests.aliPayRequest(orderId, orderNumber, payAmount, 2).submit(new ResponseCallback<ResponseData<WxPayBean>>() {
            @Override
            public void onError(ERR err) {
                dismissAndRelease();
                ToastUtil.show("支付失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> bean) {
                if (bean.getCode() == 200) {
                    openPaymentSdk(bean.getContent().getBody());
                } else {
                    dismissAndRelease();
                    ToastUtil.show(bean.getMessage());
                }
            }
        });
    }

    private void openPaymentSdk(String orderInfo) {
        // PayUtil success goes to onPaySuccess; failure and cancel each show a toast and close.
        PayUtil.pay(this, orderInfo, new PayUtil.PayCallback() {
            @Override
            public void onSuccess() {
                onPaySuccess();
            }

            @Override
            public void onFail() {
                ToastUtil.show("支付失败");
                dismissAndRelease();
            }

            @Override
            public void onCancel() {
                ToastUtil.show("支付已被取消");
                dismissAndRelease();
            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq and sends it through an IWXAPI registered with
     * the same app id. It returns whether the request was sent.
     */
    private boolean sendWxRequest(WxPayBean bean) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPayPackage();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(RecPayActivity.this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        return wxApi.sendReq(request);
    }

    private void queryPayResult() {
        // Each poll shows the loading dialog again. A network error or a non-200 code closes the
        // screen with a toast.
        payDialog.show();
        ApiRequests.paymentStatusRequest(orderId, orderNumber, 2).submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {
                dismissAndRelease();
                ToastUtil.show("支付失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<Boolean> bean) {
                if (bean.getCode() == 200) {
                    if (bean.getContent()) {
                        onPaySuccess();
                    } else {
                        // A false result closes the screen only within 30 minutes of leaving.
                        // After more than 30 minutes, a false result keeps polling until the timer
                        // ends, then closes. Example: away for 10 s, so resumeTime - pauseTime is 10 s, more
                        // than 4 s, and the screen closes on the first false. Away for 2 s: it
                        // waits until 5 s after resuming, then closes.
                        if ((System.currentTimeMillis() - pauseTime) < (30 * 60 * 1000)) {
                            // While paused, resumeTime is 0, so neither check closes the screen:
                            // the gap resumeTime - pauseTime is negative.
                            if (resumeTime > 0 && (System.currentTimeMillis() > (resumeTime + 5 * 1000))) {
                                dismissAndRelease();
                            } else if (((resumeTime - pauseTime) > 4 * 1000)) {
                                dismissAndRelease();
                            }
                        } else if (resumeTime > 0 && System.currentTimeMillis() >= (resumeTime + 20000L)) {
                            dismissAndRelease();
                        }
                    }
                } else {
                    dismissAndRelease();
                    ToastUtil.show(bean.getMessage());
                }
            }
        });
    }

    private void dismissAndRelease() {
        // Calling it again only repeats finish; the null check skips the timer stop.
        finish();
        if (pollTimer != null) {
            pollTimer.stop();
            pollTimer = null;
        }
    }

    private void onPaySuccess() {
        // Sends OrderPay with 0 and the order number to other subscribers, then opens the finish
        // screen, which gets the order number as its orderId extra.
        EventBusUtil.getInstance().post(new OrderPay(0, orderNumber));
        RecPayFinishActivity.start(RecPayActivity.this, orderType, orderNumber);
        finish();
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // The defaults -1, 0 and null make missing extras fail the check below. orderNumber is
            // not checked.
            orderType = intent.getIntExtra("orderType", -1);
            payType = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        if ((payType < 0) || (payAmount <= 0) || (orderId == null)) {
            // Returns before payDialog is created, so none of the payment code runs.
            dismissAndRelease();
            return;
        }
        payDialog = new LoadingView(this);
        dispatchPay();
    }

    private void payWithFuiou(int way) {
        // Copies the server-provided Fuiou fields into FUPayParamModel and starts the SDK in
        // production mode with its query dialog hidden. way 23 uses WX_MINI_PROGRAM and any other
        // value uses ALIPAYJL.
        ApiRequests.fuyouAppPayRequest(orderNumber, orderId, payAmount, way, 2).submit(new ResponseCallback<ResponseData<FyBean>>() {
            @Override
            public void onError(ERR err) {
                dismissAndRelease();
                // Shows the error's own message instead of the fixed network text used by the
                // other channels.
                ToastUtil.show(err.msg);
            }

            @Override
            public void onSuccess(ResponseData<FyBean> bean) {
                if (bean.getCode() == 200) {
                    FyBean qyBean = bean.getContent();
                    FUPayParamModel fuPayParamModel = new FUPayParamModel();
                    fuPayParamModel.mchntCd = qyBean.mchntCd;
                    fuPayParamModel.orderId = qyBean.orderId;
                    fuPayParamModel.orderAmt = qyBean.orderAmt;
                    fuPayParamModel.orderDate = qyBean.orderDate;
                    fuPayParamModel.backNotifyUrl = qyBean.backNotifyUrl;
                    fuPayParamModel.goodsName = qyBean.goodsName;
                    fuPayParamModel.goodsDetail = qyBean.goodsDetail;
                    fuPayParamModel.orderTmStart = qyBean.orderTmStart;
                    fuPayParamModel.orderTmEnd = qyBean.orderTmEnd;
                    fuPayParamModel.order_token = qyBean.order_token;
                    fuPayParamModel.isHideQueryDialog = true;
                    FUPaySDK.setPayEnvType(EnvType.PRO);
                    if (way == 23) {
                        FUPaySDK.startPayType(RecPayActivity.this, FUPayType.WX_MINI_PROGRAM, fuPayParamModel, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String message) {
                                // The SDK callback only logs, so this screen learns the outcome
                                // from status polling after the user returns or from a Tag event.
                                Logger.log("isSuc=" + isSuc + "\n" + "code=" + code + "\n" + "msg=" + message);
                            }
                        });
                    } else {
                        FUPaySDK.startPayType(RecPayActivity.this, FUPayType.ALIPAYJL, fuPayParamModel, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String message) {
                                Logger.log("isSuc=" + isSuc + "\n" + "code=" + code + "\n" + "msg=" + message);
                            }
                        });
                    }
                } else {
                    dismissAndRelease();
                    ToastUtil.show(bean.getMessage());
                }
            }
        });
    }
}

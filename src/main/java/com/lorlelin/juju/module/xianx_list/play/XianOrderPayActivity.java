/*
 * Reads order numbers, order ids, a pay type and an amount from its Intent, posts them as JSON to
 * the server, and hands the returned merchant order fields to FUPaySDK to start a payment.
 * launch() packs the extras, onCreate() runs handleIntent(), and handleIntent() either finishes at
 * once or shows a loading view and calls startPay(). The HTTP callbacks then either close the
 * activity or start the SDK payment and close. The instance joins ActivityStack in onCreate and
 * leaves it in onDestroy. The SDK result callbacks only log the outcome.
 */
package com.lorlelin.juju.module.xianx_list.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.base.xxbase.ActivityStack;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.pay_bean.FyBean;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;

import http.IdJoiner;
import callback.HttpCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.HttpResponse;

import log.Logger;

public class XianOrderPayActivity extends Activity {

    /**
     * Order numbers from the "orderList" extra, sent under the key orderNumber.
     */
    private List<String> orderList;
    /**
     * Order ids from the "orderList_id" extra, sent under the key order_ids.
     */
    private List<String> orderIdList;
    private String payAmount;
    private LoadingView loadingView;

    /**
     * Keeps "-1" only when getIntent() returns null; that value then fails the sign check in
     * handleIntent, which finishes at once.
     */
    private String payType = "-1";

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            payType = intent.getStringExtra("type");
            payAmount = intent.getStringExtra("payAmount");
            orderList = intent.getStringArrayListExtra("orderList");
            orderIdList = intent.getStringArrayListExtra("orderList_id");
        }

        // parseInt needs a numeric string. A negative type, such as the default "-1", closes the
        // activity before any request or loading view.
        if (Integer.parseInt(payType) < 0){
            dismissAndFinish();
        }else{
            // The loading view is created only on this branch, so the dismiss helpers have to
            // null-check it.
            loadingView = new LoadingView(this);
            loadingView.show();

            // Only "23" and "24" send a request. Any other non-negative number only shows the
            // failure toast.
            switch (payType){
                case "23":
                    startPay(payType);
                    break;

                case "24":
                    startPay(payType);
                    break;

                default:
                    ToastUtil.show("支付失败");
                    break;
            }
        }
    }

    private void startPay(String pType) {
        // Request body: order numbers, order ids, amount and type, plus a fixed channel value of
        // 1.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderList);
        map.put("channel", 1);
        map.put("order_ids", orderIdList);
        map.put("payableAmount", payAmount);
        map.put("payType", pType);
        // The map is turned into JSON with IdJoiner and posted. The callback is bound to the
        // application instance, not to this activity.
        HttpClient.postJson(IdJoiner.toJson(map), "https://www.shop.example/api/offlineOrder/appWxPay", new HttpCallback<HttpRoot<FyBean>>(MyApp.getInstance()) {
            @Override
            public void onError(HttpResponse<HttpRoot<FyBean>> response) {
                // Lets the base callback handle the error first, then dismisses the loading view
                // and closes.
                super.onError(response);
                dismissAndFinish();
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<FyBean>> response) {
                // Closes first, then shows the message from the response body.
                dismissAndFinish();
                ToastUtil.show(response.body().message);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<FyBean>> response) {
                // Copies the server's content field by field into the SDK's parameter model, so
                // the SDK order matches the server order.
                FyBean fyBean = response.body().content;
                FUPayParamModel model = new FUPayParamModel();
                model.mchntCd = fyBean.mchntCd;
                model.orderId = fyBean.orderId;
                model.orderAmt = fyBean.orderAmt;
                model.orderDate = fyBean.orderDate;
                model.backNotifyUrl = fyBean.backNotifyUrl;
                model.goodsName = fyBean.goodsName;
                model.goodsDetail = fyBean.goodsDetail;
                model.orderTmStart = fyBean.orderTmStart;  // 开始时间
                model.orderTmEnd = fyBean.orderTmEnd;  // 失效时间
                model.order_token = fyBean.order_token;
                // Asks the SDK not to show its own result-query dialog.
                model.isHideQueryDialog = true;

                // Sets the production environment before every start, ahead of startPayType.
                FUPaySDK.setPayEnvType(EnvType.PRO);  // 正式环境
                // pType is the value handleIntent already limited to "23" or "24", so "23" uses
                // the WeChat mini-program route and "24" falls to ALIPAYJL.
                if (pType.equals("23")){
                    FUPaySDK.startPayType(XianOrderPayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {
                        @Override
                        public void payResultCallBack(boolean isSuc, String code, String msg) {
                            // The result is only written to the log. Nothing here acts on isSuc or
                            // code.
                            String logStr = "isSuc=" + isSuc + "\n" +
                                    "code=" + code + "\n" + "msg=" + msg;
                            Logger.log(logStr);
                        }
                    });
                }else{
                    //调用支付宝富有sdk
                    FUPaySDK.startPayType(XianOrderPayActivity.this, FUPayType.ALIPAYJL, model, new FUPayCallBack() {
                        @Override
                        public void payResultCallBack(boolean isSuc, String code, String msg) {
                            String logStr = "isSuc=" + isSuc + "\n" +
                                    "code=" + code + "\n" + "msg=" + msg;
                            Logger.log(logStr);
                        }
                    });
                }
                // Runs as soon as startPayType returns, without waiting for payResultCallBack.
                finishAfterPay();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Used on invalid type, request error and server failure.
     */
    private void dismissAndFinish() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        finish();
    }

    /**
     * Same steps as dismissAndFinish, used after the SDK payment has been started.
     */
    private void finishAfterPay() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        finish();
    }


    /**
     * Entry point. The lists are stored as Serializable, and handleIntent reads them back with
     * getStringArrayListExtra, so callers should pass ArrayList instances.
     */
    public static void launch(Context context, List<String> orderNumber, List<String> orderIdList,String type,String payAmount) {
        Intent intent = new Intent(context, XianOrderPayActivity.class);
        intent.putExtra("orderList",(Serializable) orderNumber);
        intent.putExtra("orderList_id",(Serializable) orderIdList);
        intent.putExtra("type",type);
        intent.putExtra("payAmount",payAmount);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent may already call finish(), but the add still runs, and the matching remove
        // happens in onDestroy.
        handleIntent();
        ActivityStack.getInstance().add(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}

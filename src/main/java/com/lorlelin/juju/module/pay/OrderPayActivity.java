/*
 * Activity with no layout of its own that starts a payment and then finishes. start packs order
 * numbers, order ids, a pay type and an amount into the intent. For types 23 and 24, onCreate
 * posts these values to the backend for payment parameters, passes those to the payment SDK, and
 * closes. Other non-negative types show a failure toast and close, and negative types close
 * silently. While it lives, the activity is registered in ActivityStack.
 */
package com.lorlelin.juju.module.pay;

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

import callback.HttpCallback;
import http.IdJoiner;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.HttpResponse;

import log.Logger;

public class OrderPayActivity extends Activity {
    /**
     * The default "-1" is negative, so startPay closes straight away unless the intent supplies a
     * type.
     */
    private String payType = "-1";
    private LoadingView loadingView;
    private List<String> orderList, orderIdList;
    private String payAmount;

    /**
     * The lists are cast to Serializable and read back with getStringArrayListExtra, so callers
     * should pass ArrayList instances.
     */
    public static void start(Context context, List<String> orderNumbers, List<String> orderId, String type, String amount) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderList", (Serializable) orderNumbers);
        intent.putExtra("orderList_id", (Serializable) orderId);
        intent.putExtra("type", type);
        intent.putExtra("payAmount", amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startPay runs before the activity is added to ActivityStack, so a quick finish happens
        // before registration.
        startPay();
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void startPay() {
        Intent intent = getIntent();
        if (intent != null) {
            payType = intent.getStringExtra("type");
            payAmount = intent.getStringExtra("payAmount");
            orderList = intent.getStringArrayListExtra("orderList");
            orderIdList = intent.getStringArrayListExtra("orderList_id");
        }
        // payType is parsed as an integer before the string switch. For example, "-1" closes with
        // no loading view, "24" goes on to the request, and "7" reaches the default branch.
        if (Integer.parseInt(payType) < 0) {
            hideLoadingAndFinish();
        } else {
            loadingView = new LoadingView(this);
            loadingView.showPop();
            // Only "23" and "24" send a payment request; any other non-negative value shows the
            // failure toast and closes.
            switch (payType) {
                case "23":
                case "24": {
                    requestPayOrder(payType);
                }
                break;
                default: {
                    ToastUtil.show("支付失败");
                    hideLoadingAndFinish();
                }
                break;
            }
        }
    }

    private void requestPayOrder(String type) {
        // The JSON body holds the order numbers and ids as arrays, a fixed channel of 1, the
        // amount as received, and the type string.
        Map map = new HashMap<>();
        map.put("orderNumber", orderList);
        map.put("channel", 1);
        map.put("orderId", orderIdList);
        map.put("payableAmount", payAmount);
        map.put("payType", type);
        HttpClient.postJson(IdJoiner.toJson(map),
                "https://www.shop.example/api/pay/fuYouAppPayMore", new HttpCallback<HttpRoot<FyBean>>(MyApp.getInstance()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(HttpResponse<HttpRoot<FyBean>> response) {
                        super.onError(response);
                        hideLoadingAndFinish();
                    }

                    @Override
                    public void onFailure(HttpResponse<HttpRoot<FyBean>> response) {
                        // Closes the screen and shows the server's message from the response body.
                        hideLoadingAndFinish();
                        ToastUtil.show(response.body().message);
                    }

                    @Override
                    public void onSuccess(HttpResponse<HttpRoot<FyBean>> response) {
                        // Copies the backend's order fields one-to-one into the SDK's parameter
                        // model.
                        FyBean data = response.body().content;
                        FUPayParamModel model = new FUPayParamModel();
                        model.mchntCd = data.mchntCd;//商户号
                        model.orderId = data.orderId;//订单号
                        model.orderAmt = data.orderAmt;//订单支付金额
                        model.orderDate = data.orderDate;//订单支付日期
                        model.backNotifyUrl = data.backNotifyUrl;//支付成功异步通知地址
                        model.goodsName = data.goodsName;//商品名称
                        model.goodsDetail = data.goodsDetail;//商品详情
                        model.orderTmStart = data.orderTmStart;//订单开始时间
                        model.orderTmEnd = data.orderTmEnd;//订单结束时间
                        model.order_token = data.order_token;//后台获取的order_token
                        model.isHideQueryDialog = true;//隐藏订单处理中样式
                        // The SDK environment is set to production before each launch.
                        FUPaySDK.setPayEnvType(EnvType.PRO);//生产环境
                        //23 拉起微信小程序支付，其余拉起支付宝
                        if (type.equals("23")) {
                            // "23" launches WX_MINI_PROGRAM and any other type launches ALIPAYJL.
                            // The SDK's result callback only logs.
                            FUPaySDK.startPayType(OrderPayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String code, String msg) {
                                    Logger.log("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                }
                            });
                        } else {
                            FUPaySDK.startPayType(OrderPayActivity.this, FUPayType.ALIPAYJL, model, new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String code, String msg) {
                                    Logger.log("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                }
                            });
                        }
                        // Closes right after the SDK is launched, without waiting for
                        // payResultCallBack.
                        finishAfterPay();
                    }
                });
    }

    private void hideLoadingAndFinish() {
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
        finish();
    }

    /**
     * Does the same as hideLoadingAndFinish. The null check covers the case where no loading view
     * was created.
     */
    private void finishAfterPay() {
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
        finish();
    }
}

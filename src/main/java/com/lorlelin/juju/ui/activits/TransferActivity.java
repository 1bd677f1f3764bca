/*
 * The screen fills the service phone from the config request once loaded and offers one button
 * that leaves for the order list.
 */
package com.lorlelin.juju.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.module.order.OrderMangerActivity;

import java.util.Map;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * Paying by bank transfer (转账): how it works, the service phone to ask for the account (from
 * getConfig), and a button to the orders, where the transfer voucher of an order is uploaded.
 */
public class TransferActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransferActivity.class));
    }

    /**
     * Same as start, for callers that use this name.
     */
    public static void launch(Context context) {
        start(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("对公转账");
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_transfer_orders);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiRequests.getConfigRequest().submit(new ResponseCallback<ResponseData<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseData<Map<String, Object>> data) {
                // The phone line is written only when the reply is 200 and carries a service_phone
                // entry; otherwise, and on onError, the view keeps what it had.
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().get("service_phone") != null) {
                    ((TextView) findViewById(R.id.tv_transfer_phone)).setText("客服电话：" + data.getContent().get("service_phone"));
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    /**
     * tv_transfer_orders is the only view registered for clicks, so any click opens
     * OrderMangerActivity with 0 and closes this screen, leaving the orders screen on top.
     */
    @Override
    public void onClick(View v) {
        OrderMangerActivity.start(this, 0);
        finish();
    }
}

/*
 * The screen loads the user's coin total once in loadData, and the confirm button reads the typed
 * amount, checks it and sends the exchange request, closing the screen on success.
 */
package com.lorlelin.juju.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * Exchanging gold coins (金币兑换): the coins the user holds, and an amount to exchange.
 */
public class GoldCoinChangeActivity extends BaseXActivity {

    private TextView totalView;
    private EditText numView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoldCoinChangeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin_change;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("金币兑换");
        totalView = findViewById(R.id.tv_coin_total);
        numView = findViewById(R.id.et_coin_num);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_coin_ok);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The total arrives as text and goes through PriceFormatter.format: "12.5" shows as 12.50,
        // a non-numeric text as it is and null as 0.00.
        ApiRequests.goldCoinRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    totalView.setText("当前金币：" + PriceFormatter.format(data.getContent()));
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only a whole positive number passes: an empty field, "1.5" or letters parse to 0, and 0
        // or a negative number fails the check below, each giving the prompt toast without a
        // request.
        int coins;
        try {
            coins = Integer.parseInt(numView.getText().toString().trim());
        } catch (NumberFormatException e) {
            coins = 0;
        }
        if (coins <= 0) {
            ToastUtil.show("请输入兑换金币数量");
            return;
        }
        // The loading indicator is hidden in both callbacks, so every outcome of the request ends
        // it.
        showLoading();
        ApiRequests.exchangeGoldCoinsRequest(coins).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoading();
                // A non-200 reply keeps the screen open and shows the server's message, so the
                // user can change the amount and try again.
                if (data.getCode() == 200) {
                    ToastUtil.show("兑换成功");
                    finish();
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showError(err);
            }
        });
    }
}

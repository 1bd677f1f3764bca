/*
 * Runs the commission withdrawal form: it collects the card holder name, card number, bank and
 * amount, checks them, and sends them with ApiRequests.commissionCashRequest. initView binds the
 * views and shows the draw_commission balance held by UserManager, then shows it again once
 * getYwyHomePage calls back. initListener wires three buttons: submit, fill in the whole balance,
 * and the history link in the toolbar. A response with code 200 opens a confirmation dialog and
 * clears the amount. Any other code shows the server's message, and a request error shows a fixed
 * toast.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.assets_ywy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.XXDialogPop;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ResultCallback;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.ui.activits.CommonListActivity;

import user.UserManager;

import net.rentarex.ApiManager;

import callback.ResponseCallback;

import log.Logger;

public class TixianActivity extends BaseXActivity {

    private EditText nameEdit;
    private EditText cardNumberEdit;
    private EditText bankEdit;
    private TextView balanceView;
    private TextView allView;
    private TextView submitView;
    private EditText priceEdit;

    /**
     * Only the amount is cleared, so after a successful request the name, card and bank stay
     * filled in for the next withdrawal.
     */
    private void clearPrice() {
        priceEdit.setText("");
        KeyboardUtil.hideKeyboard(priceEdit);
    }

    /**
     * Shows the loading state before the request, and both callbacks hide it again, so it never
     * stays on after a reply or an error.
     */
    private void submitWithdraw(double price, String bank, String card_number, String card_name) {
        showLoading();
        ApiRequests.commissionCashRequest(price, bank, card_number, card_name).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showToast("\u7533\u8bf7\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u901a\u7545");
            }

            @Override
            public void onSuccess(ResponseData<String> object) {
                hideLoading();
                // Only code 200 counts as accepted. Any other code is reported with the server's
                // own message and leaves the amount in place.
                if (object.getCode() == 200) {
                    new XXDialogPop(TixianActivity.this).setContentAndButton(
                            "\u6210\u529f\u63d0\u4ea4\u7533\u8bf7\uff0c\u9884\u8ba13\u81f35\u4e2a\u5de5\u4f5c\u65e5\n\u6210\u529f\u5230\u8fbe\u60a8\u7684\u8d26\u6237",
                            "\u6211\u77e5\u9053\u4e86"
                    ).showDialog();
                    clearPrice();
                } else {
                    ToastUtil.showToast(object.getMessage());
                }
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TixianActivity.class));
    }

    /**
     * Fields are trimmed and checked in a fixed order: name, card number, bank, then amount. The
     * first empty one shows its own toast and stops, so only one problem is reported per tap.
     */
    private void validateAndSubmit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u59d3\u540d");
            return;
        }

        String card_number = cardNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(card_number)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u5361\u53f7");
            return;
        }
        String bank = bankEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bank)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u5f00\u6237\u884c");
            return;
        }
        String price = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
            return;
        }
        // Starts at 0 so that an unparsable amount falls into the range check below. For example,
        // "abc" fails to parse, stays 0.0 and is rejected.
        double price1 = 0.0d;
        try {
            price1 = Double.parseDouble(price);
        } catch (Exception e) {
            // an unparsable amount stays 0 and is rejected below
        }
        // Anything under one cent is refused. "0.005" and "-5" are rejected, while "0.01" and
        // "12.5" pass.
        if (price1 < 0.01d) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u63d0\u73b0\u91d1\u989d");
            return;
        }
        // The arguments go in a different order from the checks: amount, bank, card number, then
        // holder name last.
        submitWithdraw(price1, bank, card_number, name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("\u4f59\u989d\u63d0\u73b0");
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                validateAndSubmit();
            }
        });

        allView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                double price;
                try {
                    // Parses the shown balance. If the text isn't a number, the error is logged
                    // and 0 is used instead, so the field then shows "0.0".
                    price = Double.parseDouble(balanceView.getText().toString().trim());
                } catch (Exception e) {
                    Logger.logError(e);
                    price = 0.0d;
                }
                // Joining a double with "" always gives a decimal form. For example, a balance of
                // "120" becomes "120.0" in the amount field.
                priceEdit.setText("" + price);
                // Moves the cursor to the end of the new text so the user can keep editing from
                // there.
                priceEdit.setSelection(priceEdit.getText().toString().length());
            }
        });
        getToolbarRightView().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CommonListActivity.start(TixianActivity.this, 3, true);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        nameEdit = (EditText) findViewById(R.id.tix_et_name);
        cardNumberEdit = (EditText) findViewById(R.id.tix_et_number);
        bankEdit = (EditText) findViewById(R.id.tix_et_bank);
        priceEdit = (EditText) findViewById(R.id.tix_et_price);
        balanceView = (TextView) findViewById(R.id.tix_balance);
        allView = (TextView) findViewById(R.id.tix_all);
        submitView = (TextView) findViewById(R.id.tix_submit);
        // Shows the cached value at once so the field isn't blank while the home page request is
        // still running.
        balanceView.setText(UserManager.getUserData().ywy_user_info.draw_commission);
        ApiManager.getInstance().getYwyHomePage(new ResultCallback() {
            @Override
            public void onResult(int id, Object... data) {
                // Ignores the callback's id and data and reads the same UserManager field again.
                balanceView.setText(UserManager.getUserData().ywy_user_info.draw_commission);
            }
        });

        // The toolbar's right view is created here, and initListener attaches its click handler
        // via getToolbarRightView. That requires initView to have run first.
        setToolbarRightView(PermissionUtils.createRightText(this, "\u63d0\u73b0\u5386\u53f2"));
    }
}

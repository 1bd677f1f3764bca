/*
 * Lets the user pick a payment method from those the amount object allows. setData takes the
 * PlaceAmount from the first argument and keeps its payment method list; initView hides every
 * option and separator, then shows only those whose code is in that list; initListener makes each
 * visible option report its code through the callback and close the popup. The credit option also
 * shows the remaining balance and is selectable only when its status is 0 and its balance is
 * positive.
 */
package com.lorlelin.juju.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.place_bean.PlaceAmount;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.List;

public class PlaceSurePayTypeDialog extends BaseXPopup {
    private LinearLayout creditLayout;

    private TextView zxView;
    private TextView zzView;
    private TextView hdView;
    private TextView cancelView;

    private TextView zqedView;
    private TextView zqView;

    private PlaceAmount amount;
    private List<Integer> paymentMethods;

    public PlaceSurePayTypeDialog(Context context, Object... args) {
        super(context, 1, args);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // args[0] must be a PlaceAmount; any other type fails with a ClassCastException.
        this.amount = (PlaceAmount) args[0];
        this.paymentMethods = this.amount.getPaymentMethodList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The view fields are assigned in initView, so these listeners need initView to have run
        // first. Each option reports the same number its contains check in initView uses, e.g.
        // zxView appears for 1 and reports 1.
        this.zxView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getCallback().onViewChange(1);
                dismissPopup();
            }
        });
        this.zzView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getCallback().onViewChange(0);
                dismissPopup();
            }
        });
        this.hdView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getCallback().onViewChange(3);
                dismissPopup();
            }
        });

        this.creditLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Same condition that colors the row with C1 in initView: a row shown in C4
                // (status not 0, or balance 0 or below) leaves the popup open and ignores the tap.
                if (PlaceSurePayTypeDialog.this.amount.getCreditStatus() == 0 &&
                        PlaceSurePayTypeDialog.this.amount.getCreditBalance() > 0) {
                    getCallback().onViewChange(4);
                    dismissPopup();
                }
            }
        });
        this.cancelView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        this.creditLayout = (LinearLayout) findView(R.id.tv_type_zqlyout);
        this.zqedView = (TextView) findView(R.id.tv_type_zqed);
        this.zqView = (TextView) findView(R.id.tv_type_zq);

        this.zxView = (TextView) findView(R.id.tv_type_zx);
        this.zzView = (TextView) findView(R.id.tv_type_zz);
        this.hdView = (TextView) findView(R.id.tv_type_hd);

        this.cancelView = (TextView) findView(R.id.tv_bnt);
        // Starting with all hidden means an option appears only if its code is in paymentMethods;
        // an empty list leaves none of the four options visible.
        this.zzView.setVisibility(View.GONE);
        this.zxView.setVisibility(View.GONE);
        this.hdView.setVisibility(View.GONE);
        this.creditLayout.setVisibility(View.GONE);
        this.findView(R.id.tv_type_zz_line).setVisibility(View.GONE);
        this.findView(R.id.tv_type_zx_line).setVisibility(View.GONE);
        this.findView(R.id.tv_type_hd_line).setVisibility(View.GONE);
        this.findView(R.id.tv_type_zq_line).setVisibility(View.GONE);
        // paymentMethods comes from setData, so setData must run before this. Code 4 shows the
        // credit row with the remaining balance in parentheses, and the text is set even when the
        // row is not selectable.
        if (paymentMethods.contains(4)) {
            this.zqedView.setText("(剩余额度:" + PermissionUtils.formatBalance(PriceFormatter.formatAmount(amount.getCreditBalance())) + ")");
            this.creditLayout.setVisibility(View.VISIBLE);
            this.findView(R.id.tv_type_zq_line).setVisibility(View.VISIBLE);
            if (amount.getCreditStatus() == 0 && amount.getCreditBalance() > 0) {
                this.zqedView.setTextColor(getContext().getColor(R.color.C1));
                this.zqView.setTextColor(getContext().getColor(R.color.C1));
            } else {
                this.zqedView.setTextColor(getContext().getColor(R.color.C4));
                this.zqView.setTextColor(getContext().getColor(R.color.C4));
            }

        }
        if (paymentMethods.contains(3)) {
            this.hdView.setVisibility(View.VISIBLE);
            this.findView(R.id.tv_type_hd_line).setVisibility(View.VISIBLE);
        }
        if (paymentMethods.contains(1)) {
            this.zxView.setVisibility(View.VISIBLE);
            this.findView(R.id.tv_type_zx_line).setVisibility(View.VISIBLE);
        }

        if (paymentMethods.contains(0)) {
            this.zzView.setVisibility(View.VISIBLE);
            this.findView(R.id.tv_type_zz_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }
}

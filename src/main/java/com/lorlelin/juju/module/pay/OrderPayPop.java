/*
 * Popup that lets the user pick a payment method. setData takes the order numbers, order ids,
 * available methods and amount. initView must run before initData, because initData builds one row
 * per method into itemsLayout. Tapping a row routes by the method's type: type 3 opens
 * TransferActivity, other recognised types open OrderPayActivity, and the popup hides after
 * either.
 */
package com.lorlelin.juju.module.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.pay_bean.PayStateBean;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.ui.activits.TransferActivity;

import java.util.List;

public class OrderPayPop extends BaseXPopup {
    private ImageView closeButton;
    private List<PayStateBean> payStates;
    private LinearLayout itemsLayout;
    private String payAmount;
    private List<String> orderList;
    private List<String> orderIdList;

    public OrderPayPop(Context context, Object... s) {
        // The constant 2 goes to the base popup together with the raw arguments, which are
        // unpacked in setData.
        super(context, 2, s);
    }

    @Override
    public void setData(Object... params) {
        super.setData(params);
        // All four params are required, in this order: order numbers, order ids, PayStateBean
        // list, amount string.
        orderList = (List<String>) params[0];
        orderIdList = (List<String>) params[1];
        payStates = (List<PayStateBean>) params[2];
        payAmount = (String) params[3];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_order_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        fillPayItems(payStates);
    }

    @Override
    protected void initListener() {
        super.initListener();
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPop();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        closeButton = (ImageView) findView(R.id.op_close);
        itemsLayout = (LinearLayout) findView(R.id.op_lyout);
    }

    private void fillPayItems(List<PayStateBean> items) {
        // Clears earlier rows so a repeat call rebuilds the list instead of adding to it. Rows
        // keep the order of the list.
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = createPayItem(items.get(i));
            itemsLayout.addView(view);
        }
    }

    private View createPayItem(PayStateBean bean) {
        View view = View.inflate(getPopupContext(), R.layout.view_order_dpay_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.dpay_img);
        TextView textView = (TextView) view.findViewById(R.id.dpay_name);
        textView.setText(bean.name);
        // Only the icon depends on the type. Types 1, 4, 6, 14 and 23 get the wx2 icon; 2, 5, 7,
        // 12 and 24 get zfb2; 3, 20 and 30 get atm2.
        switch (bean.type) {
            case "1":
                imageView.setImageResource(R.drawable.icon_pay_type_wx2);
                break;
            case "2":
                imageView.setImageResource(R.drawable.icon_pay_type_zfb2);
                break;
            case "3":
                imageView.setImageResource(R.drawable.icon_pay_type_atm2);
                break;
            case "4":
                imageView.setImageResource(R.drawable.icon_pay_type_wx2);
                break;
            case "5":
                imageView.setImageResource(R.drawable.icon_pay_type_zfb2);
                break;
            case "6":
                imageView.setImageResource(R.drawable.icon_pay_type_wx2);
                break;
            case "7":
                imageView.setImageResource(R.drawable.icon_pay_type_zfb2);
                break;
            case "12":
                //支付宝
                imageView.setImageResource(R.drawable.icon_pay_type_zfb2);
                break;
            case "14":
                //weixin
                imageView.setImageResource(R.drawable.icon_pay_type_wx2);
                break;
            case "23":
                imageView.setImageResource(R.drawable.icon_pay_type_wx2);
                break;
            case "24":
                imageView.setImageResource(R.drawable.icon_pay_type_zfb2);
                break;
            case "30":
            case "20":
                //转账
                imageView.setImageResource(R.drawable.icon_pay_type_atm2);
                break;
            default: {
                // An unrecognised type still produces a row that is added to the layout and given
                // a click listener, but the row is hidden.
                view.setVisibility(View.GONE);
            }
            break;
        }
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                payByType(bean);
            }
        });
        return view;
    }

    private void payByType(PayStateBean bean) {
        // OrderPayActivity sends a request only for "23" and "24". Every other type routed there
        // reaches its failure toast and closes.
        switch (bean.type) {
            case "2":
            case "5":
            case "6":
            case "14":
            case "24":
                OrderPayActivity.start(mContext, orderList, orderIdList, bean.type, payAmount);
                hidePop();
                break;
            case "23":
            case "1":
            case "4":
                OrderPayActivity.start(mContext, orderList, orderIdList, bean.type, payAmount);
                hidePop();
                break;
            case "7":
            case "12":
                OrderPayActivity.start(mContext, orderList, orderIdList, bean.type, payAmount);
                hidePop();
                break;
            case "30":
            case "20": {
                //转账
                OrderPayActivity.start(mContext, orderList, orderIdList, "20", payAmount);
                hidePop();
            }
            break;
            case "3": {
                //转账
                TransferActivity.start(mContext);
                hidePop();
            }
            break;

        }
    }
}

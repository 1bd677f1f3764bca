/*
 * Popup that lists the payment methods and opens the chosen one. setData takes four arguments in
 * fixed order: order numbers, order ids, PayStateBean list and amount. initView finds the close
 * button and the row container, initData builds one row per PayStateBean, and initListener wires
 * the close button. Each row gets an icon by its type, and rows with an unlisted type are hidden.
 * Tapping a row launches XianOrderPayActivity, or TransferActivity for "3", then dismisses the
 * popup.
 */
package com.lorlelin.juju.module.xianx_list.play;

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

public class XianOrderPayPop extends BaseXPopup {

    private List<PayStateBean> payStateList;
    private List<String> orderList;
    private String payAmount;
    private List<String> orderIdList;

    private ImageView closeButton;
    private LinearLayout itemContainer;

    public XianOrderPayPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_order_pay;
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // Unchecked casts by position. Passing the arguments in another order throws
        // ClassCastException.
        orderList = (List<String>) args[0];
        orderIdList = (List<String>) args[1];
        payStateList = (List<PayStateBean>) args[2];
        payAmount = (String) args[3];
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on initView having already set itemContainer.
        fillPayItems(payStateList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closePopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        closeButton = (ImageView) findView(R.id.op_close);
        itemContainer = (LinearLayout) findView(R.id.op_lyout);
    }

    private View createPayItemView(PayStateBean payState) {
        // Inflated without a parent; fillPayItems attaches it to the container.
        View itemView = View.inflate(getPopupContext(), R.layout.view_order_dpay_item, null);
        ImageView imgView = itemView.findViewById(R.id.dpay_img);
        TextView nameView = itemView.findViewById(R.id.dpay_name);
        nameView.setText(payState.name);

        // Picks the icon by type: "1", "14", "23", "4" and "6" use the WeChat icon; "2", "5", "7",
        // "12" and "24" use the Alipay icon; "3", "20" and "30" use the ATM icon.
        switch (payState.type){
            case "1"://微信
            case "14"://微信
            case "23"://微信小程序
            case "4"://微信
            case "6":
                imgView.setImageResource(R.drawable.icon_pay_type_wx2);
                break;
            case "2"://支付宝
            case "5"://支付宝
            case "7":
            case "12"://支付宝
            case "24"://支付宝
                imgView.setImageResource(R.drawable.icon_pay_type_zfb2);
                break;
            case "3":
            case "20":
            case "30":
                imgView.setImageResource(R.drawable.icon_pay_type_atm2);
                break;

            default:
                // Any other type still gets a row and a click listener, but the row is GONE, so it
                // never shows.
                itemView.setVisibility(View.GONE);
                break;
        }

        // The listener captures this row's bean, so each row sends its own type.
        itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onPayItemSelected(payState);
            }
        });

        return itemView;
    }

    private void onPayItemSelected(PayStateBean payState) {
        // Every type except "3", "20" and "30" passes its own type string to the activity. A type
        // with no case does nothing.
        switch (payState.type){
            case "1"://微信
            case "4"://微信
            case "6":
            case "14":
                XianOrderPayActivity.launch(context,orderList,orderIdList,payState.type,payAmount);
                dismiss();
                break;

            case "2"://支付宝
            case "5"://支付宝
            case "7":
                XianOrderPayActivity.launch(context,orderList,orderIdList,payState.type,payAmount);
                dismiss();
                break;

            case "12"://支付宝
            case "24"://支付宝
                XianOrderPayActivity.launch(context,orderList,orderIdList,payState.type,payAmount);
                dismiss();
                break;

            case "23"://微信小程序
                XianOrderPayActivity.launch(context,orderList,orderIdList,payState.type,payAmount);
                dismiss();
                break;

            case "3":
                // Bank transfer opens TransferActivity without any order data.
                TransferActivity.launch(context);
                dismiss();
                break;

            case "20":
            case "30":
                // "20" and "30" both forward the type as "20".
                XianOrderPayActivity.launch(context,orderList,orderIdList,"20",payAmount);
                dismiss();
                break;
        }
    }

    private void fillPayItems(List<PayStateBean> list) {
        itemContainer.removeAllViews(); // 清除已存在的条目
        // An empty list leaves the container empty.
        for (int i = 0; i < list.size(); i++) {
            itemContainer.addView(createPayItemView(list.get(i)));
        }
    }
}

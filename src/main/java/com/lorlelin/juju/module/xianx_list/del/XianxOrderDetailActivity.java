/*
 * Shows one offline order fetched by id: its status, number, amount rows, info rows, a goods list
 * fragment that can be expanded or collapsed, and a pay button. initData reads the id from the
 * intent and finishes the screen when the id is empty. loadData attaches the goods fragment first,
 * then posts the id. On success it stores the order, fills the views and hands the item list to
 * the fragment. The pay button does nothing until the order has arrived; after that it passes the
 * order's id, number and pay amount to PermissionUtils.request.
 */
package com.lorlelin.juju.module.xianx_list.del;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.AmountItem;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.NameVal;
import com.lorlelin.juju.bean.order_bean.DriverOdel;
import com.lorlelin.juju.bean.order_bean.DriverOdelInfo;
import com.lorlelin.juju.bean.order_bean.DriverOrderDelBean;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;

import app.order.GoodsListFragment;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import model.HttpResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XianxOrderDetailActivity extends BaseXActivity {
    private TextView
            statusView,
            payButton,
            payPriceView,
            payTitleView,
            expandButton,
            orderNumberView;

    private LinearLayout
            contentLayout,
            buttonLayout,
            amountLayout;

    private GoodsListFragment goodsFragment;

    /**
     * Null until the detail request succeeds; pay taps before then are ignored.
     */
    private DriverOdel order;
    private String orderId;

    public static void start(Context context, String orderId) {
        Intent i = new Intent(context, XianxOrderDetailActivity.class);
        // The id travels under the "orderId" key, which initData reads back.
        i.putExtra("orderId", orderId);
        context.startActivity(i);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The fragment must exist before the request goes out, because onSuccess calls
        // setDriverInfos on it. initFragment also styles expandButton, so initView must already
        // have run.
        initFragment();
        loadOrderDetail();
    }

    @Override
    protected void initListener() {
        super.initListener();
        expandButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The toggle does nothing while the fragment holds no goods.
                if (ListUtils.isNullOrEmpty(goodsFragment.getDriverInfos())) {
                    return;
                }
                // The button's own text holds the state. "展开" means collapsed: a tap shows the up
                // arrow, sets "收起" and expands the list. Any other text collapses the list again.
                if ("展开".equals(expandButton.getText().toString())){

                    expandButton.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_up_2),null);
                    expandButton.setText("收起");
                    goodsFragment.setExpanded(true);
                }else{
                    expandButton.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_down_2),null);
                    expandButton.setText("展开");
                    goodsFragment.setExpanded(false);
                }
            }
        });
        payButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (order == null) {
                    return;
                }
                // Double.parseDouble throws if pay_amount is null or not a number, for example if
                // it holds an empty string.
                PermissionUtils.request(
                        XianxOrderDetailActivity.this,
                        1,
                        order.id + "",
                        order.order_number,
                        Double.parseDouble(order.pay_amount),
                        Arrays.asList(1, 2, 3)
                );
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        statusView = findViewById(R.id.tv_status);
        payButton = findViewById(R.id.tv_btn_pay);
        payPriceView = findViewById(R.id.tv_pay_price);
        payTitleView = findViewById(R.id.tv_pay_title);

        expandButton = findViewById(R.id.dri_del_check);
        buttonLayout = findViewById(R.id.ll_but_lyout);
        contentLayout = findViewById(R.id.ll_content);
        orderNumberView = findViewById(R.id.tv_order);
        amountLayout = findViewById(R.id.dri_price_content);
    }

    private void loadOrderDetail() {
        // The loading indicator raised here is hidden in the callback's onFinish.
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        // Posts {"id": orderId} as the JSON request parameters.
        HttpClient.postJsonWithParams(param, "https://www.store.example/api/offlineOrder/orderShowInfo", new HttpCallback<HttpRoot<DriverOrderDelBean>>(MyApp.getInstance()) {

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<DriverOrderDelBean>> response) {
                order = response.body().content.order;
                fillOrderView();
                List<DriverOdelInfo> infos = response.body().content.orderInfo;
                // The fragment receives the items only when ListUtils.isEmpty says the list has
                // entries. Otherwise it keeps what it had and the expand toggle stays inactive.
                if (!ListUtils.isEmpty(infos)) {
                    goodsFragment.setDriverInfos(infos);
                }
            }
        });
    }

    private void initFragment() {
        goodsFragment = GoodsListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_goods, goodsFragment)
                .commit();

        // Starts collapsed, with the down arrow and the "展开" text that the toggle reads as the
        // collapsed state.
        expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.icon_down_2), null);
        expandButton.setText("展开");
        goodsFragment.setExpanded(false);
    }

    private void fillOrderView() {
        statusView.setText(order.type);
        orderNumberView.setText(order.order_number);

        List<AmountItem> moneys = new ArrayList<>();
        // The single amount row takes order_amount parsed as a double, with type 0, so it gets no
        // sign.
        moneys.add(new AmountItem("金额", 0, Double.parseDouble(order.order_amount)));

        List<NameVal> infos = new ArrayList<>();
        infos.add(new NameVal("单据时间", order.create_time));

        // Cleared before refilling so that a second load does not duplicate rows.
        amountLayout.removeAllViews();
        for (AmountItem i : moneys){
            // Rows with a value of zero or less are skipped. For example, order_amount "0" shows
            // no amount row at all.
            if (i.getValue()>0){
                View v = LayoutInflater.from(this).inflate(R.layout.item_place_amount,amountLayout,false);
                TextView title = v.findViewById(R.id.tv_title);
                TextView price = v.findViewById(R.id.tv_price);
                title.setText(i.getName());
                String pre = "";
                // A positive type adds "+ ", a negative one "- ", and zero adds nothing. A value
                // of 12.5 with type 0 therefore shows only PriceFormatter.format(12.5).
                if (i.getType() != 0) {
                    pre = i.getType() > 0 ? "+ " : "- ";
                }
                price.setText(pre + PriceFormatter.format(i.getValue()));
                amountLayout.addView(v);
            }
        }
        // Cleared for the same reason before the info rows are inflated again.
        contentLayout.removeAllViews();
        for (NameVal i : infos) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, contentLayout, false);
            TextView title = v.findViewById(R.id.tv_title);
            TextView val = v.findViewById(R.id.tv_val);
            title.setText(i.getName());
            val.setText(i.getValue());
            contentLayout.addView(v);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drvi_order_detail;
    }
}

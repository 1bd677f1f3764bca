/*
 * Shows one purchase request in full. start serialises the DemandData with Gson into the "demand"
 * extra, and initView parses it back and fills seven labelled text views. Any field Gson cannot
 * round-trip is lost on the way.
 */
package com.lorlelin.juju.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.common.DemandData;
import com.lorlelin.juju.tools.PriceFormatter;

/**
 * One purchase request (求购) in full: the goods asked for, quantity, expiry, price and the reply.
 * The request travels in the intent as JSON.
 */
public class DemandDetailActivity extends BaseXActivity {

    public static void start(Context context, DemandData demand) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        // The whole object travels as one JSON string, so the screen sees the fields as they were
        // when start was called.
        intent.putExtra("demand", new Gson().toJson(demand));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("求购详情");
        // Needs the extra that start puts, and the parsed copy is a new object. An empty or null
        // reply shows 暂无回复; any other reply is prefixed with the app name and a colon.
        DemandData demand = new Gson().fromJson(getIntent().getStringExtra("demand"), DemandData.class);
        ((TextView) findViewById(R.id.tv_demand_name)).setText("药品名称：" + demand.getName());
        ((TextView) findViewById(R.id.tv_demand_company)).setText("生产厂家：" + demand.getManufacturer());
        ((TextView) findViewById(R.id.tv_demand_model)).setText("规格：" + demand.getSpecification());
        ((TextView) findViewById(R.id.tv_demand_num)).setText("数量：" + demand.getQuantity());
        ((TextView) findViewById(R.id.tv_demand_time)).setText("效期：" + demand.getExpirationTime());
        ((TextView) findViewById(R.id.tv_demand_price)).setText("期望价格：" + PriceFormatter.format(demand.getPrice()));
        ((TextView) findViewById(R.id.tv_demand_reply)).setText(TextUtils.isEmpty(demand.getReply())
                ? "暂无回复" : getString(R.string.app_name) + "：" + demand.getReply());
    }
}

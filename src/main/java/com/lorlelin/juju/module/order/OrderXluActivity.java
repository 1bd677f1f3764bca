/*
 * Shows an order's expected delivery: the order number arrives as an intent extra, and a GET
 * request fetches the order time, the expected time and a freight line for it. initData stores
 * orderNo, initView looks up the three views, and loadData issues the request whose callback fills
 * them.
 */
package com.lorlelin.juju.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.mod_bean.XluBean;
import com.lorlelin.juju.module.place.view.PlaceXluView;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

public class OrderXluActivity extends BaseXActivity {
  private String orderNo;
  private TextView orderTimeView;
  private TextView expectedTimeView;
  private PlaceXluView freightLineView;

  @Override
  protected void initData(Bundle intentExtras) {
    super.initData(intentExtras);
    setStatusBar(true);
    setImmerseLayout(true);
    setTitle("预计配送时间");
    // This is null when the extra is absent, and loadFreightLine passes it on unchanged.
    orderNo = getIntent().getStringExtra("orderNo");
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadFreightLine(orderNo);
  }
  @Override
  protected void initView() {
    super.initView();
    orderTimeView = findViewById(R.id.odel_xlu_otime);
    expectedTimeView = findViewById(R.id.odel_xlu_dtime);
    freightLineView = findViewById(R.id.odel_xlu_view);

  }

  public static void start(Context context, String orderNo) {
    Intent starter = new Intent(context, OrderXluActivity.class);
    starter.putExtra("orderNo",orderNo);
    context.startActivity(starter);
  }
  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_xlu;
  }

  private void loadFreightLine(String orderId) {
    Map<String, String> params = new HashMap<>();
    params.put("orderNo", orderId);
    // The callback is built with this activity. onSuccess writes into the views from initView, so
    // they must be found before a response arrives.
    HttpClient.getWithParams(params, "https://www.shop.example/api/user/expectedFreightLine", new HttpCallback<HttpRoot<XluBean>>(this) {
      @Override
      public void onSuccess(HttpResponse<HttpRoot<XluBean>> response) {
        // A response with null content leaves all three views unchanged.
        if (response.body().content != null) {
          orderTimeView.setText(response.body().content.order_time);
          expectedTimeView.setText(response.body().content.expected_time);
          freightLineView.setData(response.body().content.freight_line);
        }
      }
    });
  }
}

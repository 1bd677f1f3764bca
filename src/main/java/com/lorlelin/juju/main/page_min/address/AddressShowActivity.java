/*
 * Shows the logged-in user's saved delivery address, read-only. start() opens it, initData sets
 * the title, and initView fills three text views from the user cached in UserManager. No request
 * is made, so the screen shows whatever the cached user holds when it is created.
 */
package com.lorlelin.juju.main.page_min.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.user_bean.XUserBean;

import user.UserManager;

/**
 * 保存的地址
 * */
public class AddressShowActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressShowActivity.class));
    }
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("收货地址");
    }

    @Override
    protected void initView() {
        tvName = (TextView) findViewById(R.id.address_name);
        tvPhone = (TextView) findViewById(R.id.address_phone);
        tvAddress = (TextView) findViewById(R.id.address_diz);
        XUserBean xUserBean = UserManager.getUser();
        tvName.setText(xUserBean.delivery_address.consignee);
        tvPhone.setText(xUserBean.delivery_address.mobile);
        // District and street address are joined with a middle dot, so district "A区" and address
        // "1号" become "A区·1号"; consignee and mobile go in unchanged.
        tvAddress.setText(xUserBean.delivery_address.district+"·"+xUserBean.delivery_address.address);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_show;
    }
}

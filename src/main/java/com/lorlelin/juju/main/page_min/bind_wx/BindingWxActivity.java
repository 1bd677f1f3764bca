package com.lorlelin.juju.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;

public class BindingWxActivity extends BaseXActivity {
    private int bindType = 0;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("绑定微信");
        // The key "type" must match the one written in start(); 0 is used when the extra is
        // absent.
        bindType = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wx;
    }
}

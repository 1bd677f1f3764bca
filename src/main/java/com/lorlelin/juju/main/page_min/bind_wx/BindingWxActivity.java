/*
 * Acts as a pass-through: it opens no UI of its own, but during initData it forwards the cached
 * user's details and the requested bind type to WXBindActivity, then closes itself.
 */
package com.lorlelin.juju.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.ui.activits.WXBindActivity;

import user.UserManager;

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
        // A missing "type" extra gives 0, the same value the field starts with.
        bindType = getIntent().getIntExtra("type", 0);
        // The bind and unbind job is WXBindActivity's: this screen hands the user and the type on.
        XUserBean.UserInfo user = UserManager.getUser().user_info;
        // Extras are renamed on the way: username goes as "userName", mobile as "phone",
        // business_name as "msn" and the type as "status", so WXBindActivity must read those keys.
        startActivity(new Intent(this, WXBindActivity.class).putExtra("userName", user.username)
                .putExtra("phone", user.mobile).putExtra("msn", user.business_name).putExtra("status", bindType));
        // Finishing at once keeps this screen off the back stack, so Back from WXBindActivity
        // returns to the caller.
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wx;
    }
}

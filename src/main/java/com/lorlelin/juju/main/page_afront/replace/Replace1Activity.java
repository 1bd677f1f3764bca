/*
 * Shows the bound phone number, masked, and has one button that moves on to the binding screen.
 */
package com.lorlelin.juju.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.ui.activits.BindPhoneActivity;

import user.UserManager;

/**
 * First step of changing the bound phone: shows the phone bound now (masked); the button goes on
 * to BindPhoneActivity, which verifies the old phone and binds the new one.
 */
public class Replace1Activity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, Replace1Activity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace1;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("更换手机号");
        XUserBean user = UserManager.getUser();
        // Falls back to an empty string when user_info or its mobile is null. getUser() must
        // return non-null here, or this line throws.
        String mobile = user.user_info == null || user.user_info.mobile == null ? "" : user.user_info.mobile;
        // Masks only numbers of 11 characters: 13812345678 becomes 138****5678. Any other length,
        // including empty, is shown as it is.
        if (mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        ((TextView) findViewById(R.id.tv_replace_phone)).setText("当前绑定手机号：" + mobile);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_replace_btn);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_replace_btn) {
            startActivity(new Intent(this, BindPhoneActivity.class));
            // Finishing right after starting the next screen takes this step off the back stack,
            // so Back from BindPhoneActivity skips it.
            finish();
        }
    }
}

package com.lorlelin.juju.main.page_min.coupon;

import android.content.Context;
import android.content.Intent;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;

/**
 * 优惠券
 * */
public class CouponActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    /**
     * Only supplies the layout; everything else is inherited from BaseXActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
}

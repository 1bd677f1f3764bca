package com.lorlelin.juju.main.page_min.coupon;

import android.content.Context;
import android.content.Intent;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.main.page_home.zone_all.view.ZoneCouponView;

/**
 * 优惠券
 * */
public class CouponActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    /**
     * Supplies the layout, the coupon strip (ZoneCouponView), which claims the coupons itself, and
     * loads its coupons; everything else is inherited from BaseXActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void loadData() {
        super.loadData();
        setTitle("领券中心");
        ((ZoneCouponView) findViewById(R.id.coupon_zone_view)).getCoupenList();
    }
}

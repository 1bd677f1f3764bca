package com.lorlelin.juju.main.page_min.coupon;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;

/**
 * 优惠券
 * */
public class CouponActivity extends BaseXActivity {
    /**
     * Only supplies the layout; everything else is inherited from BaseXActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
}

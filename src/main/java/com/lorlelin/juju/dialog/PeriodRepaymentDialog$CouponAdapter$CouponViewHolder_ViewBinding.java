/*
 * Connects a coupon row's view holder to its two text views: the constructor finds the time and
 * price views in the row and stores them on the holder, and unbind clears them again.
 */
package com.lorlelin.juju.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

import butterknife.internal.Utils;

public class PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target;

    public PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding(PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the row layout lacks either view, so both ids
        // must be present in the item layout.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target = this.target;
        // A second unbind finds target already null and stops here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvPrice = null;
    }
}

/*
 * Wires the receive button in the coupon adapter's view to the adapter's onViewClicked, and on
 * unbind detaches that listener and drops both references.
 */
package com.lorlelin.juju.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodRepaymentDialog$CouponAdapter_ViewBinding implements Unbinder {
    private PeriodRepaymentDialog.CouponAdapter target;
    private View receiveView;

    public PeriodRepaymentDialog$CouponAdapter_ViewBinding(final PeriodRepaymentDialog.CouponAdapter target, View source) {
        this.target = target;
        // findRequiredView fails right away if the source view has no tv_btn_receive child, so the
        // button must exist in the layout being bound.
        this.receiveView = Utils.findRequiredView(source, R.id.tv_btn_receive, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeated taps before forwarding one to the adapter.
        this.receiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.receiveView.setOnClickListener(null);
        this.receiveView = null;
    }
}

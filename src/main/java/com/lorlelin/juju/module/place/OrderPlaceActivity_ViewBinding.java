/*
 * Wires OrderPlaceActivity's annotated fields and click methods to an inflated layout. Each view
 * is looked up by id in source, cast to the field's type and assigned onto target. Clickable views
 * get a DebouncingOnClickListener that forwards to onViewClickedSkip or onViewClicked. The
 * constructor needs the layout already inflated, because ButterKnife's findRequiredView throws
 * IllegalStateException, with the given description, when an id is absent. Views that carry
 * listeners are kept in fields so unbind can drop them.
 */
package com.lorlelin.juju.module.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.module.place.view.PlaceXluView;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() sets it to null.
     */
    private OrderPlaceActivity target;

    /**
     * These hold only views that carry listeners; plain fields are not tracked here.
     */
    private View ivBtnMoreView;
    private View tvPay1View;
    private View tvPay2View;
    private View tvScan1View;
    private View tv_btn_1View;
    private View ivBtnBackView;
    private View tvBtn2View;

    public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The description string is used only in the exception message when the view is missing.
        View iv_btn_more = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClickedSkip'");
        target.ivBtnMore = Utils.castView(iv_btn_more, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        ivBtnMoreView = iv_btn_more;
        // ButterKnife's debouncing drops a second click that arrives before the first one is
        // handled. For example, a double tap on a pay button opens only one dialog.
        ivBtnMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });

        target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
        target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
        View tv_pay_1 = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
        target.tvPay1 = Utils.castView(tv_pay_1, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
        tvPay1View = tv_pay_1;
        tvPay1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // tv_pay_2 and tv_scan_1 both go to onViewClicked, which tells them apart by view id.
        View tv_pay_2 = Utils.findRequiredView(source, R.id.tv_pay_2, "field 'tvPay2' and method 'onViewClicked'");
        target.tvPay2 = Utils.castView(tv_pay_2, R.id.tv_pay_2, "field 'tvPay2'", TextView.class);
        tvPay2View = tv_pay_2;
        tvPay2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_scan_1 = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
        target.tvScan1 = Utils.castView(tv_scan_1, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
        tvScan1View = tv_scan_1;
        tvScan1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.clUnit1 = Utils.findRequiredViewAsType(source, R.id.cl_unit_1, "field 'clUnit1'", ConstraintLayout.class);
        target.place_xlu_view = Utils.findRequiredViewAsType(source, R.id.place_xlu_view, "field 'place_xlu_view'", PlaceXluView.class);
        View tv_btn_1 = Utils.findRequiredView(source, R.id.tv_btn_1, "field 'tv_btn_1' and method 'onViewClickedSkip'");
        target.tv_btn_1 = Utils.castView(tv_btn_1, R.id.tv_btn_1, "field 'tv_btn_1'", TextView.class);
        tv_btn_1View = tv_btn_1;
        tv_btn_1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });

        // iv_btn_back and tv_btn_2 have no field on the activity; they are looked up only to
        // attach a listener.
        ivBtnBackView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
        ivBtnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });

        tvBtn2View = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
        tvBtn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears only this object's references; the listeners already set on the views stay
        // attached.
        target = null;
        ivBtnMoreView = null;
        tvPay1View = null;
        tvPay2View = null;
        tvScan1View = null;
        tv_btn_1View = null;
        ivBtnBackView = null;
        tvBtn2View = null;
    }
}

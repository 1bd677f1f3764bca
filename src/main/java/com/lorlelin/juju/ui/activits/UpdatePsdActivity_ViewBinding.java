/*
 * Wires UpdatePsdActivity's views and clicks. The constructor looks up each view by id, stores it
 * in the activity's package-visible fields, and routes five clickable views to onViewClicked;
 * unbind reverses all of it. The description strings passed to Utils name the field or method in
 * the error raised when a required view is missing or has the wrong type. The clickable views are
 * kept in fields so unbind can remove their listeners.
 */
package com.lorlelin.juju.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;

public class UpdatePsdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private UpdatePsdActivity target;

    private View btnBackView;
    private View btnCodeView;
    private View btnSubmitView;
    private View btnScan1View;
    private View btnScan2View;

    public UpdatePsdActivity_ViewBinding(UpdatePsdActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

        // The code button is both a field and a click target, so it is found once, cast to
        // TextView for the field, and kept for later listener removal.
        View btnCodeViewTmp = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
        target.tvBtnCode = Utils.castView(btnCodeViewTmp, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
        btnCodeView = btnCodeViewTmp;
        // Every listener forwards to the same onViewClicked, which tells the buttons apart by view
        // id.
        btnCodeViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvBtnTime = Utils.findRequiredViewAsType(source, R.id.tv_btn_time, "field 'tvBtnTime'", TextView.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);

        View btnScan1ViewTmp = Utils.findRequiredView(source, R.id.iv_btn_scan_1, "field 'ivBtnScan1' and method 'onViewClicked'");
        target.ivBtnScan1 = Utils.castView(btnScan1ViewTmp, R.id.iv_btn_scan_1, "field 'ivBtnScan1'", ImageView.class);
        btnScan1View = btnScan1ViewTmp;
        btnScan1ViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.etPsdR = Utils.findRequiredViewAsType(source, R.id.et_psd_r, "field 'etPsdR'", EditText.class);

        View btnScan2ViewTmp = Utils.findRequiredView(source, R.id.iv_btn_scan_2, "field 'ivBtnScan2' and method 'onViewClicked'");
        target.ivBtnScan2 = Utils.castView(btnScan2ViewTmp, R.id.iv_btn_scan_2, "field 'ivBtnScan2'", ImageView.class);
        btnScan2View = btnScan2ViewTmp;
        btnScan2ViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Back and submit have no field in the activity, only a click handler, so they are found
        // without a type cast.
        View btnBackViewTmp = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        btnBackView = btnBackViewTmp;
        btnBackViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View btnSubmitViewTmp = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        btnSubmitView = btnSubmitViewTmp;
        btnSubmitViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePsdActivity target = this.target;
        // A second unbind throws here; target is cleared first, so any later call sees the cleared
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the old view tree.
        target.tvTitleCenter = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvBtnCode = null;
        target.tvBtnTime = null;
        target.etPsd = null;
        target.ivBtnScan1 = null;
        target.etPsdR = null;
        target.ivBtnScan2 = null;

        // Each stored view loses its listener before its reference is dropped, so a click after
        // unbind no longer reaches the activity.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnScan1View.setOnClickListener(null);
        btnScan1View = null;
        btnScan2View.setOnClickListener(null);
        btnScan2View = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}

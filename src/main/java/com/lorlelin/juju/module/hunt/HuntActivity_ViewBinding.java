/*
 * Binds the activity's annotated fields and click handler to views in the given layout, and undoes
 * that in unbind. The constructor fills five view fields and wires four buttons to onViewClicked
 * through debouncing listeners. It keeps each button so that unbind can later detach the listener
 * and drop the reference.
 */
package com.lorlelin.juju.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.enjoy.xbase.view.FlexBoxLayout;
import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HuntActivity_ViewBinding implements Unbinder {
    private HuntActivity target;

    private View viewBtnBack;
    private View viewBtnHunt;
    private View viewDell;
    private View viewBtnQr;

    public HuntActivity_ViewBinding(final HuntActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when the id is missing or has a
        // different view type, so layout mismatches show up at bind time.
        target.etIn = Utils.findRequiredViewAsType(source, R.id.et_hunt_in, "field 'etIn'", EditText.class);
        target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
        target.tvHintHistory = Utils.findRequiredViewAsType(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
        target.wwvHeat = Utils.findRequiredViewAsType(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
        target.tvHintHeat = Utils.findRequiredViewAsType(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        // The debouncing listener ignores extra clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
        viewBtnHunt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dell, "method 'onViewClicked'");
        viewDell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_qr, "method 'onViewClicked'");
        viewBtnQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HuntActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIn = null;
        target.fblHistory = null;
        target.tvHintHistory = null;
        target.wwvHeat = null;
        target.tvHintHeat = null;

        // Clearing the listeners stops the buttons from holding the activity through their
        // anonymous handlers.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnHunt.setOnClickListener(null);
        viewBtnHunt = null;
        viewDell.setOnClickListener(null);
        viewDell = null;
        viewBtnQr.setOnClickListener(null);
        viewBtnQr = null;
    }
}

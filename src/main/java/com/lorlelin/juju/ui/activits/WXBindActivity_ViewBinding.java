/*
 * Binds WXBindActivity's views and clicks. The constructor finds each required view by id, writes
 * it into the activity's fields, and sends clicks from four views to onViewClicked through
 * debouncing listeners. unbind nulls the target and every bound field and detaches each listener;
 * it may run only once.
 */
package com.lorlelin.juju.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;

public class WXBindActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    private WXBindActivity target;

    private View btnMoreView;
    private View btnBackView;
    private View btnUnbindView;
    private View btnBindView;

    public WXBindActivity_ViewBinding(WXBindActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        // The more icon is both a field and a click target, so one lookup fills the field and is
        // kept for removing its listener later.
        View btnMoreViewTmp = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(btnMoreViewTmp, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        btnMoreView = btnMoreViewTmp;
        btnMoreViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.llStatusBind = Utils.findRequiredViewAsType(source, R.id.ll_status_bind, "field 'llStatusBind'", LinearLayout.class);
        target.llStatusUnbind = Utils.findRequiredViewAsType(source, R.id.ll_status_unbind, "field 'llStatusUnbind'", LinearLayout.class);

        // Back, unbind and bind are click targets only and have no activity field, so they are
        // looked up without a type cast.
        View btnBackViewTmp = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        btnBackView = btnBackViewTmp;
        btnBackViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View btnUnbindViewTmp = Utils.findRequiredView(source, R.id.tv_btn_unbind, "method 'onViewClicked'");
        btnUnbindView = btnUnbindViewTmp;
        btnUnbindViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View btnBindViewTmp = Utils.findRequiredView(source, R.id.tv_btn_bind, "method 'onViewClicked'");
        btnBindView = btnBindViewTmp;
        btnBindViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WXBindActivity target = this.target;
        // Clearing target before anything else makes a repeated call fail at the check above
        // instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds references to the old view tree.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.ivStatus = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvUnit = null;
        target.llStatusBind = null;
        target.llStatusUnbind = null;

        // Each stored view loses its listener, so clicks after unbind no longer reach
        // onViewClicked.
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnUnbindView.setOnClickListener(null);
        btnUnbindView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}

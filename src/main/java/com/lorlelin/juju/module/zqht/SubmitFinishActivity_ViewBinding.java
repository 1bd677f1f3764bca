/*
 * Binds SubmitFinishActivity's title text and three clickable views to the activity when
 * constructed, and undoes all of it in unbind. The constructor must run before unbind, and unbind
 * may be called only once.
 */
package com.lorlelin.juju.module.zqht;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;

/**
 * Generated-form binding of SubmitFinishActivity: the title field, and back, about and home all
 * routed to onViewClicked.
 */
public class SubmitFinishActivity_ViewBinding implements Unbinder {
    private SubmitFinishActivity target;

    private View backView;
    private View aboutView;
    private View homeView;

    public SubmitFinishActivity_ViewBinding(final SubmitFinishActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if the id is missing from the layout, and the quoted text
        // names the field or method that needed it.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        // The debouncing listener drops further clicks until its reset runs on the main thread, so
        // a fast double tap reaches onViewClicked only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        aboutView = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        homeView = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitFinishActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second unbind throws instead
        // of touching the released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;

        backView.setOnClickListener(null);
        backView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        homeView.setOnClickListener(null);
        homeView = null;
    }
}

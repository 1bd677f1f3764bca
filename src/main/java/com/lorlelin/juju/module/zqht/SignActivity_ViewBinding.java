package com.lorlelin.juju.module.zqht;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.lorlelin.juju.R;

import binding.ClickCallback;
import binding.ViewFinder;

/**
 * Binds the sign screen's views. Back, clear and submit all forward to onViewClicked, which tells
 * them apart by view id.
 */
public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    private View backView;
    private View clearView;
    private View submitView;

    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        // Each description string names the field or method that needed the view.
        target.tvTitleCenter = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        target.signPad = ViewFinder.findRequiredViewAsType(source, R.id.sign_pad, "field 'signPad'", SignaturePad.class);
        target.ivHint = ViewFinder.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);

        backView = ViewFinder.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new ClickCallback() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        clearView = ViewFinder.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
        clearView.setOnClickListener(new ClickCallback() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        submitView = ViewFinder.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        submitView.setOnClickListener(new ClickCallback() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}

/*
 * Binds SignActivity's title, signature pad and hint image to its fields, and routes the back,
 * clear and submit buttons to onViewClicked through debouncing listeners. unbind clears those
 * fields and detaches the listeners, and it may be called only once.
 */
package com.lorlelin.juju.module.zqht;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.lorlelin.juju.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SignActivity target;

    private View backView;
    private View clearView;
    private View submitView;

    /**
     * A missing or wrongly typed view makes this constructor fail with the quoted description.
     * Once binding succeeds, all three fields and all three button references are set, so unbind
     * can use them without null checks.
     */
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        target.signPad = Utils.findRequiredViewAsType(source, R.id.sign_pad, "field 'signPad'", SignaturePad.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);

        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        clearView = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // Throws on a second call instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.signPad = null;
        target.ivHint = null;

        backView.setOnClickListener(null);
        backView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}

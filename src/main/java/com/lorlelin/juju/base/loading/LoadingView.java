/*
 * Builds a modal spinner dialog once, in the constructor. Every show-style method forwards to
 * Dialog.show() and every dismiss-style method forwards to Dialog.dismiss(), so callers may mix
 * any pair of names.
 */
package com.lorlelin.juju.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lorlelin.juju.R;

/**
 * Modal loading indicator: a spinner in a dark box over the screen. The user cannot dismiss it;
 * the code that shows it dismisses it when its work ends.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundResource(R.drawable.base_loading_bg);
        // 20dp converted to pixels, e.g. density 2.0 gives 40 px; the cast truncates any fraction.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(box);
        // A transparent window background means only the box's own drawable shows, not the
        // dialog's default frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Blocks the back key; the next line blocks taps outside, so only the code's dismiss
        // closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        show();
    }

    public void showLoading() {
        show();
    }

    public void showPop() {
        show();
    }

    public void startLoading() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void stopLoading() {
        dismiss();
    }
}

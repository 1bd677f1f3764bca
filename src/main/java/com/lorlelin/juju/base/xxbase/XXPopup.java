/*
 * Builds a message popup from constructor arguments. The superclass receives them as varargs,
 * setData unpacks them into fields, and initView and initListener read those fields to fill in the
 * text and wire up the buttons. Both buttons dismiss before they call back, and a null callback is
 * skipped.
 */
package com.lorlelin.juju.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;

/**
 * Message popup in the middle of the screen. OK closes it and runs onOk; cancel closes it and runs
 * onCancel when one is given. With a button text, it shows that single button and no cancel.
 */
public class XXPopup extends BaseXPopup {

    /**
     * These fields have no initializers: in Java an initializer runs after super() returns and
     * would overwrite anything setData stored during it.
     */
    private String message;
    private String okText;
    private View.OnClickListener onOk;
    private View.OnClickListener onCancel;

    public XXPopup(Context context, String message, View.OnClickListener onOk) {
        super(context, 2, message, null, onOk, null);
    }

    public XXPopup(Context context, String message, View.OnClickListener onOk, View.OnClickListener onCancel) {
        super(context, 2, message, null, onOk, onCancel);
    }

    public XXPopup(Context context, String message, String okText, View.OnClickListener onOk) {
        super(context, 2, message, okText, onOk, null);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // Indexes follow the constructors' argument order after the 2: message, okText, onOk,
        // onCancel. Fewer than four args throws ArrayIndexOutOfBoundsException.
        message = (String) args[0];
        okText = (String) args[1];
        onOk = (View.OnClickListener) args[2];
        onCancel = (View.OnClickListener) args[3];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_xx_popup;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findView(R.id.base_xx_message)).setText(message);
        // A null okText keeps the layout's own OK text and leaves cancel visible.
        if (okText != null) {
            ((TextView) findView(R.id.base_xx_ok)).setText(okText);
            findView(R.id.base_xx_cancel).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        findView(R.id.base_xx_ok).setOnClickListener(v -> {
            // Dismisses before the callback, so onOk runs with this popup already closed.
            dismiss();
            if (onOk != null) {
                onOk.onClick(v);
            }
        });
        findView(R.id.base_xx_cancel).setOnClickListener(v -> {
            dismiss();
            if (onCancel != null) {
                onCancel.onClick(v);
            }
        });
    }

    public void showPop() {
        show();
    }
}

/*
 * Shows a one-button notice: the layout's cancel button is hidden and OK only closes the popup.
 * setContent and setContentAndButton return this, so the calls chain into showDialog.
 */
package com.lorlelin.juju.base.xxbase;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;

/**
 * Notice in the middle of the screen with one button that closes it:
 * new XXDialogPop(activity).setContent(text).showDialog().
 */
public class XXDialogPop extends BaseXPopup {

    public XXDialogPop(Activity activity) {
        super(activity, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_xx_popup;
    }

    @Override
    protected void initView() {
        super.initView();
        // GONE takes cancel out of the layout, which leaves OK as the only button.
        findView(R.id.base_xx_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // OK only closes the popup; no callback runs.
        findView(R.id.base_xx_ok).setOnClickListener(v -> dismiss());
    }

    public XXDialogPop setContent(String content) {
        ((TextView) findView(R.id.base_xx_message)).setText(content);
        return this;
    }

    /** The text and the button's word. */
    public XXDialogPop setContentAndButton(String content, String button) {
        ((TextView) findView(R.id.base_xx_ok)).setText(button);
        // Delegates so the message is set in one place and the chain still returns this.
        return setContent(content);
    }

    public void showDialog() {
        showPopupWindow();
    }
}

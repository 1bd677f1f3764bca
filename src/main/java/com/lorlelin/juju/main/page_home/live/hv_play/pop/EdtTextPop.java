/*
 * Shows a text-entry popup that opens the soft keyboard as soon as its views are bound and hands
 * the typed text back through the popup callback. initView must bind the input and confirm views
 * before initListener attaches handlers to them. The popup lasts only as long as the keyboard: a
 * keyboard-closed event dismisses it, and every dismissal hides the keyboard again.
 */
package com.lorlelin.juju.main.page_home.live.hv_play.pop;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.LastInputEditText;
import com.lorlelin.juju.tools.SafeClickListener;

import razerdp.util.KeyboardUtils;

public class EdtTextPop extends BaseXPopup {

    protected EdtTextPop() {
        super(null, 0);
    }

    private LastInputEditText input;
    private TextView okView;

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_pop;
    }

    @Override
    protected void initConfig() {
        super.initConfig();

    }

    @Override
    protected void initListener() {
        super.initListener();

        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Empty input just closes the popup, so the callback only ever receives non-empty
                // text, under key 200.
                if (TextUtils.isEmpty(input.getText())){
                   dismiss();
                    return;
                }
                getCallback().onViewChange(200,input.getText().toString());
                dismiss();
            }
        });

        // closing the keyboard closes the popup
        setOnKeyboardChangeListener(new KeyboardUtils.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(Rect rect, boolean isOpen) {
                if (!isOpen){
                    dismiss();
                }else {
                    onKeyboardOpen();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        input = (LastInputEditText) findViewById(R.id.view_pop_edt);
        okView = (TextView) findViewById(R.id.view_pop_ok);

        showInputKeyboard();
        setFocusableInput(true);
    }

    /**
     * Both animation factories return null, so no show or dismiss animation is supplied.
     */
    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    protected Animation createDismissAnimation() {
        return null;
    }

    /**
     * Runs on every dismissal path, including the keyboard-closed one, so the keyboard is hidden
     * from the input field.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtil.hideKeyboard(context,input);
    }
}

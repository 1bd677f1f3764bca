/*
 * Asks for a whole purchase quantity with plus and minus steppers, then passes the parsed number
 * to an OnNumInputListener and closes. create builds the popup, stores the listener and the
 * starting value, and writes that value into the field. The steppers never go below 1, and confirm
 * rejects empty or non-integer text. Closing the popup also hides the soft keyboard.
 */
package com.lorlelin.juju.main.page_cart.new_cart.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ToastUtil;

public class XNumInputPop extends BaseXPopup implements View.OnClickListener {
    private double num;
    private EditText numEditText;


    private OnNumInputListener listener;

    public XNumInputPop(Activity activity) {
        super(activity, 2);
    }

    public static XNumInputPop create(Activity activity, double num, OnNumInputListener listener) {
        XNumInputPop pop = new XNumInputPop(activity);
        pop.listener = listener;
        pop.num = num;

        // num is assigned only after construction, so the field is refreshed here with the
        // caller's value.
        pop.numEditText.setText(PermissionUtils.formatNumber(num));
        return pop;
    }

    @Override
    protected void initView() {
        numEditText = findViewById(R.id.in_num);
        numEditText.setText(PermissionUtils.formatNumber(num));
        // Selecting the whole text lets the first keystroke replace the value shown.
        numEditText.setSelection(0, numEditText.getText().toString().length());

        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);

        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hiding the keyboard after the base dismiss keeps the keyboard opened for numEditText
        // from staying up once the popup is gone.
        KeyboardUtil.hide(context, numEditText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_add: {
                String addNum = numEditText.getText().toString();
                if (TextUtils.isEmpty(addNum)) {
                    numEditText.setText("1");
                } else {
                    // Text that is not an integer, such as 2.5, leaves num at 0, so plus yields 1;
                    // an empty field is also set to 1.
                    int num = 0;
                    try { //解析异常
                        num = Integer.parseInt(addNum);
                    } catch (Exception ex) {
                    }

                    num++;
                    numEditText.setText(num + "");
                }
                // The cursor is moved to the end after each rewrite of the text.
                numEditText.setSelection(numEditText.getText().toString().length());
                break;
            }
            case R.id.iv_btn_mius: {
                String miusNum = numEditText.getText().toString();
                if (TextUtils.isEmpty(miusNum)) {
                    numEditText.setText("1");
                } else {
                    // Unparsable text keeps the default of 1, and anything below 2, including 0 or
                    // negatives, clamps to 1. So minus on 5 gives 4, but on 1 it stays 1.
                    int num = 1;
                    try { //解析异常
                        num = Integer.parseInt(miusNum);
                    } catch (Exception ex) {
                    }

                    if (num < 2) {
                        numEditText.setText("1");
                    } else {
                        num -= 1;
                        numEditText.setText(num + "");
                    }
                }
                numEditText.setSelection(numEditText.getText().toString().length());
                break;
            }

            case R.id.c_positiveButton:
                String numStr = numEditText.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    ToastUtil.show("请输入购买数量");
                    return;
                }

                // Confirm parses again without clamping, so a typed 0 is passed on as 0. Only
                // empty or non-integer text is refused, with a toast.
                int number = 0;
                try {
                    number = Integer.parseInt(numStr);
                } catch (Exception ex) {
                    ToastUtil.show("请输入购买数量");
                    return;
                }

                // With a null listener the popup still closes, just without a callback.
                if (null != listener) {
                    listener.onNumInput(number);
                }

                dismissPop();
                break;

            case R.id.c_negativeButton:
                dismissPop();
                break;
        }
    }

    public interface OnNumInputListener {
        void onNumInput(int num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }
}

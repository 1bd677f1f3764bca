/*
 * Presents a popup where the user types or steps a numeric quantity and confirms it. newInstance
 * stores the listener, the starting number and the step size, and writes the starting number into
 * the input, so initView must have found numInput by the time the constructor returns. Plus and
 * minus change the text by step, and confirm parses the text and hands it to NumConfirmListener
 * before closing.
 */
package com.lorlelin.juju.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceCalculator;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.KeyboardUtil;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {


    public interface NumConfirmListener {
        void onNumConfirmed(double number);
    }

    private NumConfirmListener confirmListener;
    /**
     * Holds the input view of this popup, set in initView.
     */
    private EditText numInput;
    private double initNum;
    private double step;

    public NumInputPop(Activity context) {
        super(context, 2);
    }


    public static NumInputPop newInstance(Activity context, double initNum,double step, NumConfirmListener confirmListener) {
        NumInputPop pop = new NumInputPop(context);
        pop.confirmListener = confirmListener;
        pop.initNum = initNum;
        pop.step = step;
        pop.numInput.setText(PermissionUtils.format(initNum));
        return pop;
    }

    // Rounds num up to the next multiple of step
    private String formatValue(double num, double step) {
        // A zero step would divide by zero, so the number is returned unrounded. For example, num
        // 7 with step 5 gives a quotient of 1.4, ceil lifts it to 2, and 2 times 5 gives 10.
        if (step == 0) return String.valueOf(num);

        String trueNum;

        try {
            trueNum = String.valueOf(PriceCalculator.multiply(Math.ceil(PriceCalculator.divide(num, step, 1)), step));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            trueNum = "0";
        }

        return trueNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }

    @Override
    protected void initView() {
        numInput = (EditText) findView(R.id.in_num);
        numInput.setText(formatValue(initNum, step));
        // Selects the whole text so typing replaces it.
        numInput.setSelection(0, numInput.getText().toString().length());

        findView(R.id.c_negativeButton).setOnClickListener(this);
        findView(R.id.c_positiveButton).setOnClickListener(this);
        findView(R.id.iv_btn_add).setOnClickListener(this);
        findView(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtil.hide(activity, numInput);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:
                dismissPopup();
                break;
            case R.id.c_positiveButton:
                // Empty or unparsable text keeps the popup open with a hint. Otherwise the parsed
                // value goes to the listener as typed, without rounding to step.
                String num = numInput.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show("请输入购买数量");
                } else {
                    double buyNum = 0;
                    try {
                        buyNum = Double.parseDouble(num);
                    } catch (Exception e) {
                        ToastUtil.show("请输入购买数量");
                        return;
                    }
                    if (confirmListener != null) {
                        confirmListener.onNumConfirmed(buyNum);
                    }
                    dismissPopup();
                }
                break;
            case R.id.iv_btn_add:
                // Empty text becomes one step; text that fails to parse counts as 0, so it also
                // becomes one step.
                num = numInput.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    numInput.setText(PermissionUtils.format(step));
                } else {
                    double buyNum = 0;
                    try {
                        buyNum = Double.parseDouble(num);
                    } catch (Exception e) {

                    }
                    numInput.setText(PermissionUtils.format(buyNum + step));
                }
                numInput.setSelection(numInput.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                num = numInput.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    // Empty text shows step through plain string conversion rather than
                    // PermissionUtils.format.
                    numInput.setText(step + "");
                } else {
                    // A parse failure leaves 1, which takes the below-2 branch.
                    double buyNum = 1;
                    try {
                        buyNum = Double.parseDouble(num);
                    } catch (Exception e) {

                    }
                    // Values below 2 reset to one step instead of subtracting. For example, with
                    // step 1, a value of 1.5 gives 1, while 5 gives 4.
                    if (buyNum < 2) {
                        numInput.setText(PermissionUtils.format(step));
                    } else {
                        numInput.setText(PermissionUtils.format(buyNum - step));

                    }
                }
                numInput.setSelection(numInput.getText().toString().length());
                break;
        }
    }


}

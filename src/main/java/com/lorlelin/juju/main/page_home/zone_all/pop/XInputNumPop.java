/*
 * Quantity popup whose input starts at defaultNum, with plus and minus buttons that move the value
 * by stepNum. Confirm parses the text, passes the formatted number to the callback with code 100,
 * then closes the popup. setData must run before initView, because initView writes defaultNum into
 * the input. The cancel button only dismisses, and any dismiss also hides the soft keyboard.
 */
package com.lorlelin.juju.main.page_home.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

public class XInputNumPop extends BaseXPopup {

    private EditText numInput;
    private ImageView vMius;
    private ImageView vAdd;
    private TextView cLeft;
    private TextView cRight;
    private double defaultNum;
    private double stepNum;


    public XInputNumPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // Both arguments must be boxed Double values: casting an Object to double unboxes through
        // Double, so an Integer here throws ClassCastException.
        defaultNum = (double) args[0];
        stepNum = (double) args[1];
    }

    @Override
    protected void initListener() {
        super.initListener();

        vAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = numInput.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    numInput.setText(PermissionUtils.formatNumber(stepNum));
                } else {
                    // Unparsable text leaves v at 0, so the result is just the step, the same as
                    // for an empty input. For example, "3" with step 1 becomes formatNumber(4).
                    double v = 0;
                    try {
                        v = Double.parseDouble(s);
                    } catch (Exception e) {
                    }
                    numInput.setText(PermissionUtils.formatNumber(v + stepNum));
                }
                // Keeps the cursor after the last character once the text has been replaced.
                numInput.setSelection(numInput.getText().length());
            }
        });
        vMius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = numInput.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    numInput.setText(stepNum + "");
                } else {
                    // Starting at 1 means unparsable text falls into the v < 2 branch below and
                    // resets to the step.
                    double v = 1;
                    try {
                        v = Double.parseDouble(s);
                    } catch (Exception e) {
                    }
                    // Values below 2 reset to the step instead of subtracting, whatever the step
                    // is. For example, "5" with step 1 gives 4, while "1.5" gives the step itself.
                    if (v < 2) {
                        numInput.setText(PermissionUtils.formatNumber(stepNum));
                    } else {
                        numInput.setText(PermissionUtils.formatNumber(v - stepNum));
                    }
                }
                numInput.setSelection(numInput.getText().length());
            }
        });
        cLeft.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dismissPopup();
            }
        });
        cRight.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                String s = numInput.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show("请输入购买数量");
                } else {
                    double v;
                    // A parse failure shows the toast and keeps the popup open; only a valid
                    // number reaches the callback and closes it.
                    try {
                        v = Double.parseDouble(s);
                    } catch (Exception e) {
                        ToastUtil.show("请输入购买数量");
                        return;
                    }
                    getCallback().onViewChange(100, PermissionUtils.formatNumber(v));
                    dismissPopup();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        numInput = (EditText) findView(R.id.in_num);
        vMius = (ImageView) findView(R.id.iv_btn_mius);
        vAdd = (ImageView) findView(R.id.iv_btn_add);
        cLeft = (TextView) findView(R.id.c_hide);
        cRight = (TextView) findView(R.id.c_ok);

        numInput.setText(PermissionUtils.formatNumber(defaultNum));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtil.hideKeyboard(context, numInput);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }
}

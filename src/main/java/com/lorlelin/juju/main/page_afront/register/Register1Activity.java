/*
 * First registration step: it checks the phone number, asks the server to text a code, and then
 * verifies that code before passing the phone and password on to Register2Activity. getCode and
 * submit both check the EditText fields locally, show the loading indicator and post JSON through
 * HttpClient. Each callback's onFinish hides the indicator again. A successful send starts
 * SmsCountDownTimer, which blocks the send button for 30 seconds, and onDestroy cancels that
 * timer. The agreement checkbox must be ticked before verification, and its label carries two
 * clickable spans that open the agreement pages in CommonWebActivity.
 */
package com.lorlelin.juju.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.tools.ClickableLinkSpan;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.web.CommonWebActivity;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;
import com.lorlelin.juju.tools.KeyboardUtil;

public class Register1Activity extends BaseXActivity {
private LinearLayout back;
private TextView ok, fscode, info;
private EditText phone, code, pass;
private ImageView scan;
private CheckBox cok;
/**
 * True while the password shows as plain text. The scan click handler swaps the icon and
 * transformation first, then flips this flag so it matches the new state.
 */
private boolean isscan = false;
    /**
     * Read from the extra that startWithWxCode puts in; it is null when the screen was opened
     * through start.
     */
    private String wxcode;
    /**
     * Holds the latest countdown so onDestroy can cancel it; it stays null until the first
     * successful send.
     */
    private SmsCountDownTimer oTimer;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("注册");
        wxcode = getIntent().getStringExtra("wxcode");
    }

    @Override
    protected void initListener() {
        super.initListener();
        ok.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hide(Register1Activity.this);
                submit();
            }
        });
        fscode.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hide(Register1Activity.this);
                getCode();
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the password is visible, this branch hides it; otherwise it shows it. Both
                // branches move the cursor back to the end of the text.
                if (isscan){
                    scan.setImageResource(R.drawable.icon_login_psd_unscan);
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 密码隐藏
                    pass.setSelection(pass.getText().length()); // 把光标定位在输入框末尾位置上
                } else {
                    scan.setImageResource(R.drawable.icon_login_psd_scan);
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 密码显示
                    pass.setSelection(pass.getText().length()); //把光标定位在输入框末尾位置上
                }
                isscan = !isscan;
            }
        });
        back.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Back opens LoginActivity with the argument 1 instead of finishing this screen.
                LoginActivity.start(Register1Activity.this,1);
            }
        });
    }

    /**
     * Opens the screen without a wxcode extra, so wxcode reads as null in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Register1Activity.class);
        context.startActivity(starter);
    }

    public static void startWithWxCode(Context context,String wxcode) {
        Intent starter = new Intent(context, Register1Activity.class);
        starter.putExtra("wxcode",wxcode);
        context.startActivity(starter);
    }

    private void getCode() {
        if (TextUtils.isEmpty(phone.getText())){
            ToastUtil.show("请填写手机号码");
            return;
        }
        // The length is the raw EditText length taken before trim, so exactly 11 characters must
        // be typed, e.g. 11 digits.
        if (phone.getText().length()!=11){
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone.getText().toString().trim());
        // submit sends the same type value 1 with verifySms.
        params.put("type", 1);
        HttpClient.postJsonWithParams(params, "https://www.shop-app.example/api/user/common/sendSms", new HttpCallback<HttpRoot<Object>>(Register1Activity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                // Runs for 30000 ms with 1000 ms ticks. It only starts after the server accepts
                // the request, so a failed send leaves the button usable.
                oTimer = new SmsCountDownTimer(30000,1000);
                oTimer.start();
                ToastUtil.show("发送成功");
            }
            @Override
            public void onError(HttpResponse<HttpRoot<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(phone.getText())){
            ToastUtil.show("请填写手机号码");
            return;
        }
        if (phone.getText().length()!=11){
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code.getText())){
            ToastUtil.show("请填验证码");
            return;
        }
        if (TextUtils.isEmpty(pass.getText())){
            ToastUtil.show("请填密码");
            return;
        }
        // The checkbox is checked last, so a missing field's message takes priority over the
        // agreement prompt.
        if (!cok.isChecked()){
            ToastUtil.show("请认真阅读用户协议");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone.getText().toString().trim());
        params.put("code", code.getText().toString().trim());
        params.put("type", 1);
        // Only the phone and code are verified here; the password is not sent but is carried over
        // to Register2Activity.
        HttpClient.postJsonWithParams(params, "https://www.shop-app.example/api/user/common/verifySms", new HttpCallback<HttpRoot<Object>>(Register1Activity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }
            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                // Success is judged by the code inside the body, not the HTTP status. finish
                // removes this step, so going back from step two does not land here.
                if (response.body().code == 200){
                    Register2Activity.start(Register1Activity.this,phone.getText().toString().trim(),pass.getText().toString().trim());
                    finish();
                }else {
                    ToastUtil.show(response.body().message);
                }
            }
            @Override
            public void onError(HttpResponse<HttpRoot<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }
    @Override
    protected void initView() {
        super.initView();
        ok = findViewById(R.id.register_ok);
        back = findViewById(R.id.register_back);
        phone = findViewById(R.id.register_phone);
        pass = findViewById(R.id.register_pass);
        code = findViewById(R.id.register_code);
        fscode = findViewById(R.id.register_fscode);
        info = findViewById(R.id.register_info);
        scan = findViewById(R.id.register_scan);
        cok = findViewById(R.id.checkbox);
        String str = "已阅读并同意《用户协议》、《隐私政策》";
        SpannableString spannable = new SpannableString(str);
        // Character positions in str: 《用户协议》 covers 6 to 11, so the exclusive end is 12; 《隐私政策》
        // covers 13 to 18, with end 19. The 、 at 12 stays outside both spans. Changing the text
        // means recomputing all four numbers here and in the colour spans below.
        spannable.setSpan(new ClickableLinkSpan(){
            @Override
            public void onClick(View widget) {
                CommonWebActivity.start(Register1Activity.this,"用户协议","https://appweb.shop-app.example/#/agreement");
            }
        }, 6, 12,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableLinkSpan(){
            @Override
            public void onClick(View widget) {
                CommonWebActivity.start(Register1Activity.this,"隐私政策","https://appweb.shop-app.example/#/Privacy");
            }
        }, 13, 19,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 6, 12, 33);  // 颜色
        spannable.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 13, 19, 33);  // 颜色
        info.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableLinkSpan
        // objects.
        info.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * This is an inner, non-static class so its callbacks can reach fscode.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // When the countdown ends, the label and the ability to click are restored so a new
            // code can be requested.
            fscode.setText("获取验证码");
            fscode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            fscode.setClickable(false);
            // Integer division turns the remaining time into whole seconds, e.g. 29500 ms shows
            // 重新获取(29). setClickable(false) is applied on every tick.
            fscode.setText("重新获取("+millisUntilFinished / 1000+")");
        }

    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching fscode after the activity is gone.
        if (oTimer != null) {
            oTimer.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_1;
    }

}

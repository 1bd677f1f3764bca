/*
 * Runs a password reset screen where the user enters a username, an 11-character phone number, an
 * SMS code and the new password twice. The send-code button posts the phone number to the SMS
 * endpoint and, on success, starts a 30-second SmsCountDownTimer that keeps the button unclickable
 * and shows the seconds left; onDestroy cancels it. The submit button runs resetPassword, which
 * checks the fields in order and stops with a toast at the first failure, then posts them and
 * closes the screen when the result code is 200. Two eye icons switch their password fields
 * between masked and plain text, and a logged-in user's username is filled in.
 */
package com.lorlelin.juju.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import model.HttpResponse;

import com.lorlelin.juju.tools.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseXActivity {
    private EditText usernameInput;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private TextView sendCodeButton;
    private TextView submitButton;
    private ImageView passwordToggleIcon;
    private ImageView confirmPasswordToggleIcon;

    /**
     * Track whether each password field shows plain text. Both start as false, and each toggle
     * listener flips its own flag after every click.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;

    /**
     * Holds the running countdown so onDestroy can cancel it; it is null before the first
     * successful send and after destroy.
     */
    private SmsCountDownTimer smsCountDownTimer;

    /**
     * Drives the send-code button: it is unclickable with a seconds label while the timer runs,
     * and gets its label and clickability back in onFinish.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setClickable(false);
            // Integer division truncates, so 29400 ms left shows as 29.
            sendCodeButton.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
        }
    }

    /**
     * Validates the phone field, then requests a code. The countdown starts only in onSuccess, so
     * a failed send leaves the button usable.
     */
    private void sendSmsCode() {
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtil.show("请填写手机号码");
            return;
        }
        // Requires exactly 11 characters; the empty check above trims the text, but this check
        // counts it as typed.
        if (phoneInput.getText().length() != 11) {
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        // The loading indicator is hidden in the callback's onFinish, not in onSuccess or onError.
        showLoading();
        Map<String, Object> request = new HashMap<>();
        request.put("mobile", phoneInput.getText().toString().trim());
        request.put("type", 2);
        HttpClient.postJsonWithParams(request, "https://www.shop.example/api/user/common/sendSms", new HttpCallback<HttpRoot<Object>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                // 30 * 1000 ms with a 1000 ms tick gives about 30 label updates before onFinish.
                smsCountDownTimer = new SmsCountDownTimer(30 * 1000, 1000);
                smsCountDownTimer.start();
                ToastUtil.show("发送成功");
            }

            @Override
            public void onError(HttpResponse<HttpRoot<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Checks username, phone, code, new password, confirmation and whether the two passwords
     * match, in that order, with one toast for the first failure. All values are trimmed, so
     * passwords that differ only in leading or trailing spaces count as equal and are sent
     * trimmed.
     */
    private void resetPassword() {
        if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
            ToastUtil.show("请填用户名");
            return;
        }

        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtil.show("请填写手机号码");
            return;
        }
        if (phoneInput.getText().length() != 11) {
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.show("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            ToastUtil.show("请填新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim())) {
            ToastUtil.show("请填再次填写密码");
            return;
        }
        if (!passwordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
            ToastUtil.show("密码不一致");
            return;
        }
        showLoading();
        Map<String, Object> request = new HashMap<>();
        request.put("username", usernameInput.getText().toString().trim());
        request.put("mobile", phoneInput.getText().toString().trim());
        request.put("code", codeInput.getText().toString().trim());
        request.put("password", passwordInput.getText().toString().trim());
        HttpClient.postJsonWithParams(request, "https://www.shop.example/api/user/accountSecurity/verifyResetPassword", new HttpCallback<HttpRoot<Object>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                // Success depends on code() being 200; any other value shows the body's message
                // and keeps the screen open.
                if (response.code() == 200) {
                    ToastUtil.show("重置密码成功");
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

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    /**
     * Cancelling stops further onTick and onFinish calls that would otherwise keep updating
     * sendCodeButton after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("重置密码");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both buttons hide the keyboard before running their action, and both go through
        // SafeClickListener.
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtil.hideKeyboard(ForgetActivity.this);
                resetPassword();
            }
        });
        sendCodeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtil.hideKeyboard(ForgetActivity.this);
                sendSmsCode();
            }
        });

        passwordToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between PasswordTransformationMethod (masked) and
                // HideReturnsTransformationMethod (plain) and sets the matching icon. It then puts
                // the cursor at the end of the text and flips the flag only after the switch.
                if (passwordVisible) {
                    passwordToggleIcon.setImageResource(R.drawable.icon_login_psd_unscan);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordToggleIcon.setImageResource(R.drawable.icon_login_psd_scan);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                passwordVisible = !passwordVisible;
            }
        });

        confirmPasswordToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toggle as the new-password icon, tracked in confirmPasswordVisible.
                if (confirmPasswordVisible) {
                    confirmPasswordToggleIcon.setImageResource(R.drawable.icon_login_psd_unscan);
                    confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                } else {
                    confirmPasswordToggleIcon.setImageResource(R.drawable.icon_login_psd_scan);
                    confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                }
                confirmPasswordVisible = !confirmPasswordVisible;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        usernameInput = (EditText) findViewById(R.id.forg_name);
        phoneInput = (EditText) findViewById(R.id.forg_phone);
        codeInput = (EditText) findViewById(R.id.forg_code);
        passwordInput = (EditText) findViewById(R.id.forg_pass);
        confirmPasswordInput = (EditText) findViewById(R.id.forg_cfpass);

        sendCodeButton = (TextView) findViewById(R.id.forg_fscode);
        submitButton = (TextView) findViewById(R.id.forg_ok);

        passwordToggleIcon = (ImageView) findViewById(R.id.forg_passyj);
        confirmPasswordToggleIcon = (ImageView) findViewById(R.id.forg_cfpassyj);

        // A logged-in user with a non-empty username gets it filled in and the field marked
        // unclickable; otherwise the field is left empty for typing.
        if (UserManager.isLogin() && !TextUtils.isEmpty(UserManager.getUser().user_info.username)) {
            usernameInput.setText(UserManager.getUser().user_info.username);
            usernameInput.setClickable(false);
        }
    }
}

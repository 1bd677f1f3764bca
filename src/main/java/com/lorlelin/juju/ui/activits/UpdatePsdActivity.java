/*
 * Lets a user reset a password with a phone number and an SMS code: one request sends the code,
 * and a second sends the phone, code and new password and then opens the login screen. Clicks on
 * the back, code, submit and two eye icons all come through onViewClicked. One visibility flag
 * controls both password fields at once. A countdown hides the code button for 70 seconds after a
 * successful send, and one lazily built loading view is shared by both requests.
 */
package com.lorlelin.juju.ui.activits;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import com.lorlelin.juju.base.loading.LoadingView;

import countdown.CountDownTimer2;

import callback.ResponseCallback;

public class UpdatePsdActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_code)
    TextView tvBtnCode;
    @BindView(R.id.tv_btn_time)
    TextView tvBtnTime;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_btn_scan_1)
    ImageView ivBtnScan1;
    @BindView(R.id.et_psd_r)
    EditText etPsdR;
    @BindView(R.id.iv_btn_scan_2)
    ImageView ivBtnScan2;

    /**
     * Created on the first request and then reused by both sendVerifyCode and submitNewPsd.
     */
    LoadingView loadingDialog;

    /**
     * One flag for both password fields; it starts false, so the text is masked when the screen
     * opens.
     */
    private boolean isPsdVisible = false;
    private CountDownTimer2 countdownTimer;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind can find the views, and the timer
        // must exist before onDestroy calls stop on it.
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        initViews();
        syncPsdVisibility();
    }

    private void initViews() {
        tvTitleCenter.setText("修改密码"); // 设置标题
        countdownTimer = new CountDownTimer2();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_code, R.id.tv_btn_submit, R.id.iv_btn_scan_1, R.id.iv_btn_scan_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code:
                sendVerifyCode();
                break;
            case R.id.tv_btn_submit:
                submitNewPsd();
                break;
            case R.id.iv_btn_scan_1:
            case R.id.iv_btn_scan_2:
                // Either eye icon flips the shared flag, so both fields and both icons switch
                // together.
                isPsdVisible = !isPsdVisible;
                setPsdVisible(isPsdVisible);
                break;
        }
    }

    // 开始倒计时
    private void startCountdown() {
        ToastUtil.show("验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);

        // 开始倒计时
        countdownTimer.start2(70000, 800, new CountDownTimer2.CountDownListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                tvBtnTime.setVisibility(View.VISIBLE);
                tvBtnTime.setText("还剩" + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish2() {
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick updates the views after the screen is gone.
        countdownTimer.stop();
        super.onDestroy();
    }

    // 同步密码可见状态（初始化时）
    private void syncPsdVisibility() {
        setPsdVisible(isPsdVisible);
    }

    private void setPsdVisible(boolean visible) {
        // The caret end is read before the input type changes and is set back afterwards, so
        // switching the masking keeps the cursor where the user left it.
        if (visible) {
            // 显示明文
            int position1 = etPsd.getSelectionEnd();
            int position2 = etPsdR.getSelectionEnd();

            etPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_scan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_scan);

            etPsd.setSelection(position1);
            etPsdR.setSelection(position2);
        } else {
            // 隐藏明文
            int position1 = etPsd.getSelectionEnd();
            int position2 = etPsdR.getSelectionEnd();

            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_unscan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_unscan);

            etPsd.setSelection(position1);
            etPsdR.setSelection(position2);
        }
    }

    // ======================================== 获取验证码 ==============================================

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // A blank or whitespace-only number stops here with a prompt; no loading view is shown and
        // no request is sent.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            ToastUtil.show("请输入手机号码");
            return;
        }

        if (loadingDialog == null)
            loadingDialog = new LoadingView(this);
        loadingDialog.showLoading();

        ApiRequests.modifySendSmsRequest(phone).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loadingDialog.dismissLoading();
                // Code 200 counts as success and starts the countdown; any other code shows the
                // server message and leaves the code button usable.
                if (responseData.getCode() == 200) {
                    startCountdown();
                } else {
                    ToastUtil.show(responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show("验证码获取失败,请检查网络是否通畅");
                loadingDialog.dismissLoading();
            }
        });
    }

    // ======================================== 提交修改 ==============================================

    /**
     * 提交修改密码
     */
    public void submitNewPsd() {
        // Checks run in this order: phone, code, password, confirmation, then equality. The first
        // failure shows its prompt and returns before any loading view or request.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            ToastUtil.show("请输入手机号码");
            return;
        }

        String code = etCode.getText().toString().trim();
        if (code.length() <= 0) {
            ToastUtil.show("请输入验证码");
            return;
        }

        String psd = etPsd.getText().toString().trim();
        if (psd.length() <= 0) {
            ToastUtil.show("请输入密码");
            return;
        }

        String psdR = etPsdR.getText().toString().trim();
        if (psdR.length() <= 0) {
            ToastUtil.show("请输入确认密码");
            return;
        }

        // Both entries are compared after trimming, so trailing spaces do not cause a mismatch,
        // and the trimmed password is the one sent.
        if (!psd.equals(psdR)) {
            ToastUtil.show("前后两次输入密码不一致");
            return;
        }

        if (loadingDialog == null)
            loadingDialog = new LoadingView(this);
        loadingDialog.showLoading();

        ApiRequests.modifyVerificationRequest(phone, code, psd).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loadingDialog.dismissLoading();
                // On success the login screen opens with argument 1; this screen is not finished
                // here.
                if (responseData.getCode() == 200) {
                    ToastUtil.show("修改成功");
                    LoginActivity.launch(UpdatePsdActivity.this, 1);
                } else {
                    ToastUtil.show(responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show("修改失败,请检查网络是否通畅");
                loadingDialog.dismissLoading();
            }
        });
    }

}

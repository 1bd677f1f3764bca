/*
 * Runs a two-step phone rebinding screen. It first fetches the bound number, then shows either the
 * old-number verification panel (llUnit1) or the new-number panel (llUnit2). With a bound number,
 * the user requests and enters a code for it, and a successful check swaps to the new-number
 * panel; without one, the new-number panel is shown at once. There the user requests a code for
 * the new number, and the change request sends the old number, the new number and the code
 * together. Each panel has its own send button, countdown label and timer, all requests share one
 * loading dialog, and boundPhone, set by the first load, is reused by every later request.
 */
package com.lorlelin.juju.ui.activits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.LoadRefreshListener;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.tools.ToastUtil;

import callback.ResponseCallback;
import app.request.ApiRequests;
import countdown.CountDownTimer2;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_phone_info)
    TextView tvPhoneInfo;
    @BindView(R.id.et_code_1)
    EditText etCode1;
    @BindView(R.id.tv_btn_code_1)
    TextView tvBtnCode1;
    @BindView(R.id.tv_btn_time_1)
    TextView tvBtnTime1;
    @BindView(R.id.ll_unit_1)
    LinearLayout llUnit1;
    @BindView(R.id.et_phone_2)
    EditText etPhone2;
    @BindView(R.id.et_code_2)
    EditText etCode2;
    @BindView(R.id.tv_btn_code_2)
    TextView tvBtnCode2;
    @BindView(R.id.tv_btn_time_2)
    TextView tvBtnTime2;
    @BindView(R.id.ll_unit_2)
    LinearLayout llUnit2;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;

    /**
     * Each timer is created on the first send and set back to null by its own finish callback, so
     * a null field means no countdown is running for that panel.
     */
    private CountDownTimer2 countDownTimer1, countDownTimer2;
    /**
     * Raw number from the server, kept unmasked because the send-code, verify and change requests
     * pass it on; it stays null until the first successful load.
     */
    private String boundPhone;
    /**
     * Created on the first request and reused afterwards; each request shows it before submitting
     * and dismisses it in both callbacks.
     */
    LoadingView loadingDialog;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        // Binding has to happen before initViews and the load, which both touch the bound views.
        ButterKnife.bind(this);
        initViews();
        loadInitialData();
    }

    private void loadInitialData() {
        // loadingView covers the content until the first response decides which panel to show.
        loadingView.showLoading();
        loadBoundPhone();
    }

    private void loadBoundPhone() {
        ApiRequests.findMobileRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                loadingView.showError();
                ToastUtil.show("再次购买失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                // Only code 200 counts as success; any other code shows the server message and the
                // error state, from which the refresh listener can retry.
                if (response.getCode() == 200) {
                    boundPhone = response.getContent();
                    // An empty reply, or one containing this marker text, is treated as no bound
                    // number, so the old-number step is skipped.
                    if (TextUtils.isEmpty(boundPhone) || boundPhone.contains("未绑定")) {
                        llUnit1.setVisibility(View.GONE);
                        llUnit2.setVisibility(View.VISIBLE);
                    } else {
                        // Only the first and last four digits of longer numbers are shown
                        String maskedPhone = boundPhone.length() > 8 ? boundPhone.substring(0, 4) + "****" + boundPhone.substring(boundPhone.length() - 4, boundPhone.length()) : boundPhone;
                        // For 13812345678 the label shows 1381****5678; a number of eight
                        // characters or fewer is shown whole.
                        tvPhoneInfo.setText("已绑定的手机号:" + maskedPhone);
                        llUnit1.setVisibility(View.VISIBLE);
                        llUnit2.setVisibility(View.GONE);
                    }
                    loadingView.showContent();
                } else {
                    loadingView.showError();
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    private void initViews() {
        tvTitleCenter.setText("换绑手机号");
        // Retrying repeats the same load, showing the loading state again first.
        loadingView.setLoadRefresh(new LoadRefreshListener() {
            @Override
            public void onRefresh() {
                loadingView.showLoading();
                loadBoundPhone();
            }
        });
    }

    /**
     * 请求换绑原手机号验证码
     */
    public void requestVerifyCode() {
        if (loadingDialog == null) loadingDialog = new LoadingView(this);
        loadingDialog.showDialog();
        // Sends the number stored by loadBoundPhone, so this request relies on that load having
        // succeeded and the first panel being visible.
        ApiRequests.mobileSendSmsCodeRequest(boundPhone).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.show("验证码获取失败,请检查网络是否通畅");
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                loadingDialog.dismissDialog();
                if (response.getCode() == 200) {
                    // The countdown starts only on a 200 reply; on failure the send button stays
                    // visible so the user can try again.
                    startCountdownOne();
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }


    /**
     * 开启原手机号验证码 倒计时
     */
    private void startCountdownOne() {
        ToastUtil.show("验证码发送成功,请注意查收");
        // Hiding the send button blocks repeat requests until onFinish2 shows it again.
        tvBtnCode1.setVisibility(View.GONE);
        if (countDownTimer1 == null) countDownTimer1 = new CountDownTimer2();
        // start2 receives 70000 (1000 * 70) and 800 as its arguments.
        countDownTimer1.start2(1000 * 70, 800, new CountDownTimer2.CountDownListener() {
            @Override
            public void onTick2(long ms) {
                tvBtnTime1.setVisibility(View.VISIBLE);
                // Integer division truncates, so 69500 ms remaining reads as "69S".
                tvBtnTime1.setText("还剩" + ms / 1000 + "S");
            }

            @Override
            public void onFinish2() {
                tvBtnTime1.setVisibility(View.GONE);
                tvBtnCode1.setVisibility(View.VISIBLE);
                // Clearing the field lets the next send create a new timer and keeps onDestroy
                // from stopping one that has already finished.
                countDownTimer1 = null;
            }
        });
    }


    /**
     * 请求新手机号验证码
     */
    public void requestNewPhoneCode() {
        // Trimmed before checking, so input of only spaces counts as empty.
        String phone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入新手机号");
            return;
        }
        // Only length is checked: any trimmed input of 10 or more characters passes, so 11
        // characters pass while 9 are rejected.
        if (phone.length() < 10) {
            ToastUtil.show("请输入正确新手机号");
            return;
        }
        if (loadingDialog == null) loadingDialog = new LoadingView(this);
        loadingDialog.showDialog();
        // Unlike the first panel, this sends the number just typed, not boundPhone.
        ApiRequests.mobileSendSmsRequest(phone).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.show("验证码获取失败,请检查网络是否通畅");
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                loadingDialog.dismissDialog();
                if (response.getCode() == 200) {
                    startCountdownTwo();
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }


    /**
     * 开启新手机号验证码 倒计时
     */
    private void startCountdownTwo() {
        ToastUtil.show("验证码发送成功,请注意查收");
        tvBtnCode2.setVisibility(View.GONE);
        if (countDownTimer2 == null) countDownTimer2 = new CountDownTimer2();
        // Same arguments as the first panel's countdown; the two timers are separate objects, so
        // each panel keeps its own countdown.
        countDownTimer2.start2(1000 * 70, 800, new CountDownTimer2.CountDownListener() {
            @Override
            public void onTick2(long ms) {
                tvBtnTime2.setVisibility(View.VISIBLE);
                tvBtnTime2.setText("还剩" + ms / 1000 + "S");
            }

            @Override
            public void onFinish2() {
                tvBtnTime2.setVisibility(View.GONE);
                tvBtnCode2.setVisibility(View.VISIBLE);
                countDownTimer2 = null;
            }
        });
    }


    /**
     * 验证原手机号验证码
     */
    private void verifyOldPhoneCode() {
        String code = etCode1.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (loadingDialog == null) loadingDialog = new LoadingView(this);
        loadingDialog.showDialog();
        // The server checks the code against the old bound number; on success the user moves on to
        // the new-number panel.
        ApiRequests.mobileVerificationRequest(boundPhone, code).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.show("验证失败,请检查网络是否通畅");
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                loadingDialog.dismissDialog();
                if (response.getCode() == 200) {
                    // Swapping panels here is the only path from the first step to the second when
                    // a number is already bound.
                    llUnit1.setVisibility(View.GONE);
                    llUnit2.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    /**
     * 绑定新手机号
     */
    private void bindNewPhone() {
        // Repeats the checks of requestNewPhoneCode because the field may have been edited after
        // the code was sent.
        String phone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入新手机号");
            return;
        }
        if (phone.length() < 10) {
            ToastUtil.show("请输入正确新手机号");
            return;
        }
        String code = etCode2.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        if (loadingDialog == null) loadingDialog = new LoadingView(this);
        loadingDialog.showDialog();
        // boundPhone is sent as loaded, which for an unbound account is the empty or marker value
        // tested in loadBoundPhone.
        ApiRequests.mobileChangeRequest(boundPhone, phone, code).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.show("验证失败,请检查网络是否通畅");
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                loadingDialog.dismissDialog();
                if (response.getCode() == 200) {
                    ToastUtil.show("绑定成功");
                    // On success the user lands on MainActivity at tab 3 and this screen closes.
                    MainActivity.startWithTab(BindPhoneActivity.this, 3);
                    finish();
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only timers still running are non-null, so finished ones are not stopped again.
        if (countDownTimer1 != null) countDownTimer1.stop();
        if (countDownTimer2 != null) countDownTimer2.stop();
        super.onDestroy();
    }

    /**
     * iv_btn_more is wired here but has no case in the switch, so its clicks do nothing.
     */
    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.tv_btn_code_1, R.id.tv_btn_1, R.id.tv_btn_code_2, R.id.tv_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code_1:
                requestVerifyCode();
                break;
            case R.id.tv_btn_1:
                verifyOldPhoneCode();
                break;
            case R.id.tv_btn_code_2:
                requestNewPhoneCode();
                break;
            case R.id.tv_btn_2:
                bindNewPhone();
                break;
        }
    }

}

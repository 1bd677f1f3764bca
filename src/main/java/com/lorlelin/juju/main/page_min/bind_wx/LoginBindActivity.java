/*
 * Links a WeChat identity to an existing account. start() passes the WeChat profile as a JSON
 * string, the user enters a username and password, and login() posts both together in one JSON
 * request. A successful reply carries a token, which is stored through UserManager before
 * MainActivity opens on tab 0. The four buttons are wired through LoginBindActivity_ViewBinding
 * when ButterKnife.bind runs in initView, and all of them route to onViewClicked.
 */
package com.lorlelin.juju.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.ForgetActivity;
import com.lorlelin.juju.main.page_afront.register.Register1Activity;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

import net.rentarex.HttpClient;

import callback.HttpCallback;
import http.IdJoiner;

import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

public class LoginBindActivity extends BaseXActivity {
    public static void start(Context context, String wxInfoJson) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxInfoJson", wxInfoJson);
        context.startActivity(intent);
    }

    /**
     * Forgot-password and register finish this screen after starting the next one, so the WeChat
     * profile is not carried into those flows; close just finishes.
     */
    @OnClick({R.id.tv_btn_login, R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                login();
                break;
            case R.id.tv_btn_forgetpsd:
                //忘记密码
                ForgetActivity.start(this);
                finish();
                break;
            case R.id.tv_btn_register:
                //注册
                Register1Activity.start(this);
                finish();
                break;
            case R.id.iv_btn_close:
                //关闭
                finish();
                break;
            default:
        }
    }

    private EditText etUsername;
    private EditText etPassword;
    private String wxInfoJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any click can reach onViewClicked, because it creates
        // LoginBindActivity_ViewBinding, which installs the button listeners.
        ButterKnife.bind(this);
        etUsername = findViewById(R.id.et_bind_username);
        etPassword = findViewById(R.id.et_bind_password);
        wxInfoJson = getIntent().getStringExtra("wxInfoJson");
    }

    public void login() {
        String username = etUsername.getText().toString().trim();
        // The input is trimmed before the check, so a field of only spaces counts as empty and
        // stops the request with a toast.
        if (username.length() < 1) {
            ToastUtil.show("请输入账号");
            return;
        }

        String password = etPassword.getText().toString().trim();
        if (password.length() < 1) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, String> wxInfoMap = new HashMap<>();
        try {
            // A parse exception is caught and leaves the empty map, so the request still goes out
            // with null WeChat fields; only a null result from fromJson stops the screen with the
            // system-error toast.
            if (!TextUtils.isEmpty(wxInfoJson)) {
                wxInfoMap = IdJoiner.fromJson(wxInfoJson, wxInfoMap.getClass());
            }
        } catch (Exception e) {
        }
        if (wxInfoMap == null) {
            ToastUtil.show("系统错误");
            finish();
            return;
        }

        // Loading stays up until the callback's onFinish hides it, whether the request succeeds or
        // fails.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("openid", wxInfoMap.get("openid"));
        params.put("nickname", wxInfoMap.get("nickname"));
        params.put("profilePicture", wxInfoMap.get("profilePicture"));
        params.put("unionid", wxInfoMap.get("unionid"));
        HttpClient.postJsonWithParams(params, "https://shop.example/api/user/login/wxBind", new HttpCallback<HttpRoot<String>>(this) {

            @Override
            public void onFinish() {
                LoginBindActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> response) {
                // The reply's content is itself a JSON object string, parsed into a string map;
                // only its "token" key is used.
                Map<String, String> loginMap = IdJoiner.fromJson(response.body().content, new TypeToken<Map<String, String>>() {
                }.getType());
                String token = loginMap.get("token");
                UserManager.saveToken(token);
                MainActivity.startWithTab(LoginBindActivity.this, 0);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<String>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }
}

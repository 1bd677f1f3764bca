/*
 * Runs the login screen. initData reads the launch type, initView binds the two input fields,
 * initListener routes the four buttons to onClick, and login() checks the input, posts it, and on
 * success stores the token and opens the main screen. login() reads the fields that initView
 * binds, so the view setup must have run before any tap.
 */
package com.lorlelin.juju.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.ActivityStack;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.register.Register1Activity;
import com.lorlelin.juju.tools.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import callback.HttpCallback;
import model.HttpResponse;
import net.rentarex.ApiManager;
import net.rentarex.HttpClient;
import user.UserManager;

/**
 * Login with account (username or mobile) and password, or through WeChat (the reply reaches
 * WXEntryActivity with state "wechat_login").
 * <p>
 * type 1: the session ends here (log out, account closed, password changed, mine tab while logged
 * out): the saved token is cleared and the screens behind are closed. After a login MainActivity
 * opens on tab 0 and this screen closes.
 */
public class LoginActivity extends BaseXActivity {

    private EditText etUsername;
    private EditText etPassword;

    /**
     * Passes type as an int extra. initData reads it back with a default of 0, so only 1 triggers
     * the session reset.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Another name for start that takes the same path.
     */
    public static void launch(Context context, int type) {
        start(context, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("登录");
        setBackVisible(false);
        // Runs only for type 1. The token is saved as an empty string and the stored ywy info as
        // null. Then ActivityStack is asked to finish every screen except LoginActivity.
        if (getIntent().getIntExtra("type", 0) == 1) {
            UserManager.saveToken("");
            UserManager.saveYwyInfo(null);
            ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        etUsername = findViewById(R.id.et_login_username);
        etPassword = findViewById(R.id.et_login_password);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers the four clickable views; onClick tells them apart by id.
        setOnClickViews(R.id.tv_login, R.id.tv_login_forget, R.id.tv_login_register, R.id.tv_login_wx);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_login_forget:
                //忘记密码
                ForgetActivity.start(this);
                break;
            case R.id.tv_login_register:
                //注册
                Register1Activity.start(this);
                break;
            case R.id.tv_login_wx:
                //微信登录
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for the user's profile, not only the base identity.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                api.sendReq(req);
                break;
            default:
        }
    }

    private void login() {
        // Both inputs are trimmed, so input made only of spaces counts as empty: "  " has length 0
        // and shows 请输入账号. Trimming also strips spaces at the ends of a password, so " ab " is
        // sent as "ab".
        String username = etUsername.getText().toString().trim();
        if (username.length() < 1) {
            ToastUtil.show("请输入账号");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (password.length() < 1) {
            ToastUtil.show("请输入密码");
            return;
        }
        // hideLoading is called only from onFinish, so the loading view stays up until the
        // callback reports that it has finished.
        showLoading();
        // Sent as a JSON body with the keys username and password.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        HttpClient.postJsonWithParams(params, "https://shop.example/api/user/login/login", new HttpCallback<HttpRoot<String>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> response) {
                // The content is the token; the user is fetched and saved by ApiManager.
                UserManager.saveToken(response.body().content);
                // The token is saved first, so refreshHomePage and MainActivity both see the new
                // session; the last argument passes type 1 to MainActivity.
                ApiManager.getInstance().refreshHomePage();
                MainActivity.startWithTabAndType(LoginActivity.this, 0, 1);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<String>> response) {
                // Shows the error from the response. The typed inputs are kept, so the user can
                // try again.
                ToastUtil.showError(response);
            }
        });
    }
}

/*
 * Lets the user change their password. Three fields are checked in order, then the old and new
 * passwords are posted as JSON, and on success the login screen is opened. A separate toggle shows
 * or masks the new and confirm fields together and keeps its state in passwordVisible.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.pass_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

public class UpPassActivity extends BaseXActivity {
    private EditText       oldPassView;
    private EditText       newPassView;
    private EditText       confirmPassView;
    private TextView       submitView;
    private ImageView      toggleView;
    /**
     * Starts false, which matches the masked fields, and flips after every toggle so the next
     * click reverses it.
     */
    private boolean        passwordVisible;

    public static void start(Context context){
        context.startActivity(new Intent(context,UpPassActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_up;
    }

    @Override
    protected void initView() {
        super.initView();
        oldPassView = (EditText) findViewById(R.id.upp_edt_lpass);
        newPassView = (EditText) findViewById(R.id.upp_edt_npass);
        confirmPassView = (EditText) findViewById(R.id.upp_edt_nqpass);
        submitView = (TextView) findViewById(R.id.upp_ok);
        toggleView = (ImageView) findViewById(R.id.upp_scan);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText("修改密码");
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitPassword();
            }
        });
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the new and confirm fields are toggled; the old password field keeps the
                // transformation its layout gives it.
                if (passwordVisible){
                    toggleView.setImageResource(R.drawable.icon_login_psd_unscan);
                    newPassView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // The cursor is put back at the end of each field's text after its
                    // transformation changes, so typing carries on after the existing characters.
                    newPassView.setSelection(newPassView.getText().length());
                    confirmPassView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPassView.setSelection(confirmPassView.getText().length());
                }else {
                    toggleView.setImageResource(R.drawable.icon_login_psd_scan);
                    newPassView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPassView.setSelection(newPassView.getText().length());
                    confirmPassView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPassView.setSelection(confirmPassView.getText().length());
                }
                passwordVisible = !passwordVisible;
            }
        });
    }

    public void submitPassword(){
        // Each field is trimmed before it is checked, so input of only whitespace counts as empty.
        // The checks run old, new, confirm and then match, and the first failure shows its toast
        // and stops.
        String oldPass = oldPassView.getText().toString().trim();
        if (oldPass.length() <= 0) {
            ToastUtil.show("请输原密码");
            return;
        }
        String newPass = newPassView.getText().toString().trim();
        if (newPass.length() <= 0) {
            ToastUtil.show("请输入密码");
            return;
        }
        String confirmPass = confirmPassView.getText().toString().trim();
        if (confirmPass.length() <= 0) {
            ToastUtil.show("请输入确认密码");
            return;
        }
        if (!newPass.equals(confirmPass)) {
            ToastUtil.show("前后两次输入密码不一致");
            return;
        }

        //加载
        showLoading();
        //请求
        Map<String, Object> map = new HashMap<>();
        map.put("old_password", oldPass);
        // confirmPass equals newPass at this point because the match check above passed.
        map.put("password", confirmPass);

        // The loading shown above is cleared in onFinish instead of in each outcome callback.
        HttpClient.postJsonWithParams(map, "https://shop.example/api/salesman/updatePassword", new HttpCallback<HttpRoot<Object>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                ToastUtil.show("密码修改成功");
                // Success opens LoginActivity with the argument 1 instead of just closing this
                // screen.
                LoginActivity.start(UpPassActivity.this,1);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<Object>> response) {
                ToastUtil.showError(response);
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<Object>> response) {
                // A failure shows the message from the response body, while onError hands display
                // over to ToastUtil.showError.
                ToastUtil.show(response.body().message);
            }
        });
    }
}

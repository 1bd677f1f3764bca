/*
 * Account cancellation screen. initView fills two explanation lines with the app name from
 * resources. initListener hooks the submit button so the cancellation request goes out only when
 * the agreement box is checked. A reply with code 200 shows a toast and opens LoginActivity with
 * argument 1; any other reply, or an error, just hides the loading view.
 */
package com.lorlelin.juju.main.page_min.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.SafeClickListener;

import app.request.ApiRequests;

import callback.ResponseCallback;

/**
 * 注销账号
 * */
public class ClearXUserActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ClearXUserActivity.class));
    }

    private TextView clearMsg;
    private TextView clearOne;
    private CheckBox agreeCheckBox;
    private TextView submitView;



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setImmersive(true);
        setTitleText("账号注销");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Uses submitView, so initView must already have run; otherwise the field is still null
        // here.
        submitView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // An unchecked box stops here with a toast, and no request is sent.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.show("请认真阅注意事项");
                    return;
                }

                submitCancelAccount();
            }
        });
    }

    private void submitCancelAccount() {
        showLoading();
        // Both callbacks hide the loading view shown above; a success carrying any code other than
        // 200 does nothing else.
        ApiRequests.invalidLoginRequest().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {
                ClearXUserActivity.this.hideLoading();
            }
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                ClearXUserActivity.this.hideLoading();
                if (data.getCode() == 200) {
                    ToastUtil.show("注销成功");
                    LoginActivity.start(ClearXUserActivity.this, 1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        clearMsg = (TextView) findViewById(R.id.clear_msg);
        clearOne = (TextView) findViewById(R.id.clear_one);
        // The app name comes from R.string.app_name, so the wording follows whatever name the
        // build uses.
        clearMsg.setText("很遗憾，" + getString(R.string.app_name) + "无法继续为您提供服务，感谢您一直以来的陪伴。注销账号前，我们需要对以下信息进行审核，以保证您的账户安全。");
        clearOne.setText("(1) 自愿放弃在" + getString(R.string.app_name) + "商城的资产和虚拟权益。");
        agreeCheckBox = (CheckBox) findViewById(R.id.zx_checkbox);
        submitView = (TextView) findViewById(R.id.zx_ok);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_user;
    }
}

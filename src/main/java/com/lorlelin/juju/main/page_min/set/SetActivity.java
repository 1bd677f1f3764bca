/*
 * Shows the settings screen for the logged-in user: name, business type, editable contact fields,
 * invitation code and app version. It opens other screens from taps, and when the screen stops it
 * writes edited contact details back to the server. initView reads the user from UserManager once,
 * fills the views and starts a version check that labels the version row. initListener uses
 * versionLayout, which only initView assigns, so initView has to run first. onClick dispatches on
 * view id, and onStop calls saveContactInfo so edits made on this screen are sent whenever it
 * leaves the foreground.
 */
package com.lorlelin.juju.main.page_min.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.user_bean.AssetsBean;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.main.page_afront.ForgetActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_afront.replace.Replace1Activity;
import com.lorlelin.juju.main.page_min.address.AddressShowActivity;
import com.lorlelin.juju.main.page_min.bind_wx.BindingWxActivity;
import com.lorlelin.juju.main.page_min.clear_user.ClearXUserActivity;
import com.lorlelin.juju.main.page_min.news.NewsActivity;
import com.lorlelin.juju.tools.AppVersionUtil;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.ui.activits.DiaLogActivtiy;

import user.UserManager;
import d9.VersionManager;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import model.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }


    private LinearLayout versionLayout;
    private LinearLayout inviteLayout;

    private TextView inviteCodeView;
    private TextView copyInviteView;
    private TextView versionStatusView;
    private TextView versionView;
    private TextView nameView;
    private EditText emailEdit;
    private EditText qqEdit;
    private EditText contactEdit;
    private TextView industryView;

    /**
     * Sends changed contact details to the server and updates the cached user, but only when at
     * least one field differs from the stored value.
     */
    public void saveContactInfo() {
        // With no logged-in user there is no stored contact record to compare against, so nothing
        // is saved.
        if (!UserManager.isLoggedIn()) {
            return;
        }
        XUserBean xUserBean = UserManager.getUser();
        //保存联系方式，与占位文字相同时视为未填写
        String emailContent = emailEdit.getText().toString().trim().equals("邮箱") ? "" : emailEdit.getText().toString().trim();
        String qqContent = qqEdit.getText().toString().trim().equals("QQ") ? "" : qqEdit.getText().toString().trim();
        String contactContent = contactEdit.getText().toString().trim().equals("联系方式") ? "" : contactEdit.getText().toString().trim();
        // String.equals treats a null stored value as different, so a stored null email and an
        // empty field ("" vs null) still count as a change and trigger a save.
        if (!emailContent.equals(xUserBean.contact_info.email) || !qqContent.equals(xUserBean.contact_info.qq) || !contactContent.equals(xUserBean.contact_info.contact_number)) {
            xUserBean.contact_info.contact_number = contactContent;
            xUserBean.contact_info.email = emailContent;
            xUserBean.contact_info.qq = qqContent;
            // The local copy is written before the request is sent, and the empty onSuccess leaves
            // it as it is whatever the server answers.
            UserManager.saveUser(xUserBean);
            Map<String, String> params = new HashMap<>();
            params.put("contactNumber", contactContent);
            params.put("email", emailContent);
            params.put("qq", qqContent);

            // Keys are contactNumber, email and qq, and all three are always sent, even when only
            // one field changed.
            HttpClient.postJsonWithParams(params, "https://www.appserver.example/api/user/info/updateContact", new HttpCallback<HttpRoot<AssetsBean>>(this) {
                @Override
                public void onSuccess(HttpResponse<HttpRoot<AssetsBean>> response) {
                }
            });
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The base handler runs before the id switch, so anything it does on every click happens
        // first.
        super.onClick(v);
        // The ids handled here are the ones passed to setOnClickViews at the end of initView; an
        // id added to one list must also be added to the other.
        switch (v.getId()) {
            case R.id.ll_clear:
                ClearXUserActivity.start(this);
                break;
            case R.id.set_wx_lyout:
                //微信
                BindingWxActivity.start(this, 0);
                break;
            case R.id.set_shdz_lyout:
                //收货地址
                AddressShowActivity.start(this);
                break;
            case R.id.set_phone_lyout:
                Replace1Activity.start(this);
                //手机号
                break;
            case R.id.set_pass_lyout:
                //修改密码
                ForgetActivity.start(this);
                break;
            case R.id.set_xx_lyout:
                //消息中心
                NewsActivity.start(this);
                break;
            case R.id.set_bbh_lyout:
                //版本号
                VersionManager.getInstance().checkVersion(2, new VersionManager.VersionCallback() {
                    @Override
                    public void onResult(VersionManager.VersionInfo info) {
                        if (info.needUpdate) {//需要更新
                            DiaLogActivtiy.show(SetActivity.this);
                        } else {
                            ToastUtil.show("已经是最新版本，无需更新");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                break;
            case R.id.set_tjm_fz:
                //邀请码
                PermissionUtils.copyToClipboard(this, UserManager.getUser().contact_info.invitation_code);
                ToastUtil.show("复制成功");
                break;
            case R.id.set_out:
                //退出: the server drops the token first, then the login screen clears it here
                HttpClient.postJsonWithParams(new HashMap<>(), "https://www.appserver.example/api/user/login/logout", new HttpCallback<HttpRoot<Object>>(this) {
                    @Override
                    public void onFinish() {
                        LoginActivity.start(SetActivity.this, 1);
                    }
                });

                break;
        }
    }

    /**
     * onStop also runs when this screen opens any of the child screens from onClick, so contact
     * edits are sent before moving on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        saveContactInfo();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("设置");
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Returning true consumes the long press, so releasing the finger does not also deliver
        // a normal click.
        versionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                BannerJumpUtil.jump(SetActivity.this, 5, "/nativeApp/presell");
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        super.initView();
        versionLayout = findViewById(R.id.set_bbh_lyout);
        inviteLayout = findViewById(R.id.set_tjm_lyout);
        copyInviteView = findViewById(R.id.set_tjm_fz);
        inviteCodeView = findViewById(R.id.set_tjm);
        versionStatusView = findViewById(R.id.set_bbh_right);
        versionView = findViewById(R.id.set_bbh);
        nameView = findViewById(R.id.set_name);
        emailEdit = findViewById(R.id.set_yx);
        qqEdit = findViewById(R.id.set_qq);
        contactEdit = findViewById(R.id.set_lxfs);
        industryView = findViewById(R.id.set_hy);
        // The user is read once here; later changes to the cached user are not shown until the
        // activity is created again.
        XUserBean userBean = UserManager.getUser();
        nameView.setText(userBean.user_info.username);
        // Business types 1 to 4 map to fixed labels, and any other value, including 0, shows "未知".
        switch (userBean.user_info.type) {
            case 1:
                industryView.setText("药店");
                break;
            case 2:
                industryView.setText("诊所");
                break;
            case 3:
                industryView.setText("连锁公司");
                break;
            case 4:
                industryView.setText("商业公司");
                break;
            default:
                industryView.setText("未知");
                break;
        }
        // An empty stored value leaves the field's layout text in place. saveContactInfo maps that
        // text back to "" when it equals the placeholder.
        if (!TextUtils.isEmpty(userBean.contact_info.email)) {
            emailEdit.setText(userBean.contact_info.email);
        }
        if (!TextUtils.isEmpty(userBean.contact_info.qq)) {
            qqEdit.setText(userBean.contact_info.qq);
        }
        if (!TextUtils.isEmpty(userBean.contact_info.contact_number)) {
            contactEdit.setText(userBean.contact_info.contact_number);
        }
        // The invitation row stays in its layout visibility unless a non-empty code exists, in
        // which case it is shown and filled.
        if (!TextUtils.isEmpty(UserManager.getUser().contact_info.invitation_code)) {
            inviteLayout.setVisibility(View.VISIBLE);
            inviteCodeView.setText(UserManager.getUser().contact_info.invitation_code);
        }
        // The installed version name gets a "v" prefix, so "1.2.0" becomes "v1.2.0".
        versionView.setText("v" + AppVersionUtil.getVersionName(this));
        // This check only sets the status label next to the version; the dialog is opened only
        // from the tap handler in onClick.
        VersionManager.getInstance().checkVersion(2, new VersionManager.VersionCallback() {
            @Override
            public void onResult(VersionManager.VersionInfo info) {
                if (info.needUpdate) {//需要更新
                    versionStatusView.setText("发现新版本");
                } else {
                    versionStatusView.setText("已是最新版本");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(msg);
            }
        });

        // Registers the clickable rows that onClick switches on.
        setOnClickViews(R.id.set_wx_lyout, R.id.set_shdz_lyout, R.id.set_phone_lyout, R.id.set_out, R.id.set_pass_lyout, R.id.set_xx_lyout, R.id.set_bbh_lyout, R.id.set_tjm_fz, R.id.ll_clear);

    }
}

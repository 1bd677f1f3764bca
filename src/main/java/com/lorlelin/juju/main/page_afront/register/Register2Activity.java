/*
 * Second registration step: it collects the user name, company name, user type, delivery region
 * and detailed address, then posts them with the step-one phone and password to the register
 * endpoint. phone and pass arrive as intent extras from start. The user type is applied in
 * onViewChange and stored as a number in type. The region comes back from AddressChoiceDiaLog
 * through the listener set in selectD and is kept as three ids. On success the returned token is
 * saved with UserManager, and Register3Activity opens with the user name.
 */
package com.lorlelin.juju.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.dialog.addess.AddressChoiceDiaLog;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.module.order.fragment.ButListPop;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import user.UserManager;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.HttpResponse;
import com.lorlelin.juju.tools.KeyboardUtil;

public class Register2Activity extends BaseXActivity implements ViewChangeListener {

    private TextView  shdz, yhlx,ok;
    private EditText qymc, yhm,xxshdz;
    private String phone,pass;
    private LinearLayout back;

    /**
     * 0 means no user type has been chosen yet; submit refuses to send while it is 0.
     */
    private int type = 0;
    /**
     * province, city and area stay -1 until selectD receives a choice. They are handed to the
     * dialog as the current selection and sent to the server as they are.
     */
    private int province = -1;
    private int city = -1;
    private int area = -1;

    private ImageView close;

    private List<String> typelist;
    /**
     * Holds the last chosen ids in province, city, area order; it is refilled on each selection.
     */
    private List<Integer> idlist;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        idlist = new ArrayList<>();
        phone = getIntent().getStringExtra("phone");
        pass = getIntent().getStringExtra("pass");
        typelist = new ArrayList<>();
        // The popup shows these four labels in this order. The number it reports back is turned
        // into type in onViewChange.
        typelist.add("药店");
        typelist.add("诊所");
        typelist.add("连锁公司");
        typelist.add("商业公司");
    }

    @Override
    protected void initListener() {
        super.initListener();

        ok.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hide(Register2Activity.this);
                submit();
            }
        });

        back.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hide(Register2Activity.this);
                LoginActivity.start(Register2Activity.this,1);
            }
        });
        close.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Close goes through onBackPressed, while back opens LoginActivity.
                onBackPressed();
            }
        });
        shdz.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hide(Register2Activity.this);
                selectD();
            }
        });
        yhlx.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hide(Register2Activity.this);
                // The popup gets this activity, which is itself a ViewChangeListener, along with
                // the current label so it knows what is selected now.
                new ButListPop(Register2Activity.this, typelist, yhlx.getText().toString()).show();
            }
        });
    }

    private void submit() {
        String tqymc = qymc.getText().toString().trim();
        String tyhm = yhm.getText().toString().trim();
        String txxshdz = xxshdz.getText().toString().trim();
        String tshdz = shdz.getText().toString().trim();
        // The user type label is read without trim, unlike the other fields.
        String tyhlx = yhlx.getText().toString();
        if (tyhm.length() <= 0) {
            ToastUtil.show("请输入用户名");
            return;
        }
        if (tqymc.length() <= 0) {
            ToastUtil.show("请输企业名称");
            return;
        }
        // Both the label and type must be set, so text shown with no type stored still fails this
        // check.
        if (tyhlx.length() <= 0 || type == 0) {
            ToastUtil.show("请选择用户类型");
            return;
        }
        // In this class, shdz only gets text from selectD, so this check also ensures the region
        // ids are no longer -1. The detailed address xxshdz is not checked and may be sent empty.
        if (tshdz.length() <= 0) {
            ToastUtil.show("请选择收货地址");
            return;
        }
        // Strips every space, not just the ends, e.g. "138 1234 5678" becomes "13812345678".
        phone = phone.replaceAll(" ", "");
        pass = pass.replaceAll(" ", "");
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("username", tyhm);
        params.put("address", txxshdz);
        params.put("province", province);
        params.put("city", city);
        params.put("district", area);
        params.put("business_name", tqymc);
        params.put("mobile", phone);
        params.put("password", pass);
        params.put("type", type);
        params.put("legal_entity", "");
        HttpClient.postJsonWithParams(params, "https://www.shop-app.example/api/user/register/userRegister", new HttpCallback<HttpRoot<String>>(Register2Activity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }
            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> response) {
                // This tests the HttpResponse code, not body().code as Register1Activity.submit
                // does. The body content is stored as the token.
                if (response.code() == 200) {
                    UserManager.saveToken(response.body().content);
                    // startAfterRegister clears the task, so this activity is not finished here.
                    Register3Activity.startAfterRegister(Register2Activity.this,tyhm);
                } else {
                    ToastUtil.show(response.body().message);
                }
            }
            @Override
            public void onError(HttpResponse<HttpRoot<String>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });

    }

    public static void start(Context context,String phone,String pass) {
        Intent starter = new Intent(context, Register2Activity.class);
        starter.putExtra("phone",phone);
        starter.putExtra("pass",pass);
        context.startActivity(starter);
    }

    public void selectD() {
        // The dialog receives the current ids, which are -1 before any choice.
        BaseXPopup popupView = new AddressChoiceDiaLog(Register2Activity.this,province,city,area);
        popupView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int vid, Object... values) {
                // The listener reads values 0 to 2 as display names, joined with single spaces,
                // and values 3 to 5 as the matching ids in the same order. The casts throw
                // ClassCastException if other types arrive.
                shdz.setText(values[0] + " " + values[1] + " " + values[2]);
                province = (int) values[3];
                city = (int) values[4];
                area = (int) values[5];
                idlist.clear();
                idlist.add((Integer) values[3]);
                idlist.add((Integer) values[4]);
                idlist.add((Integer) values[5]);
            }
        });
        popupView.show();
    }

    @Override
    protected void initView() {
        super.initView();
        close = findViewById(R.id.reg2_close);
        back = findViewById(R.id.reg2_back);
        shdz = findViewById(R.id.reg2_shdz);
        qymc = findViewById(R.id.reg2_qymc);
        yhm = findViewById(R.id.reg2_yhm);
        yhlx = findViewById(R.id.reg2_yhlx);
        xxshdz = findViewById(R.id.reg2_xxshdz);
        ok = findViewById(R.id.reg2_ok);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this screen.
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_2;
    }

    @Override
    public void onViewChange(int vid, Object... values) {
        switch (vid) {
            // 用户类型选择弹窗
            case 12122:
                String tname = (String) values[0];
                // The second value is offset by one so that a reported 0 still gives a non-zero
                // type, e.g. 2 becomes type 3.
                type = 1+(Integer) values[1];
                yhlx.setText(tname);
                break;
        }
    }
}

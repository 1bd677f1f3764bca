/*
 * Runs the location check-in screen. locate() asks LocationHelper for a position and writes the
 * longitude, latitude and address into text views. submitPunch later reads those same views back,
 * so what is on screen is exactly what gets sent. The customer is picked in DakaUserActivity,
 * started with request code 101, and the choice comes back through onActivityResult into
 * selectedUser. A submit needs a chosen customer and a non-empty address. It posts a PostDaka as
 * JSON and shows a dialog on success. Location updates stop in onDestroy.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.XXDialogPop;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.ywy.DakaUserBean;
import com.lorlelin.juju.bean.ywy.PostDaka;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserActivity;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import net.rentarex.HttpClient;

import callback.HttpCallback;
import http.IdJoiner;

import location.LocationHelper;

import model.HttpResponse;

import log.Logger;

public class DakaActivity extends BaseXActivity {


    /**
     * Null until a customer comes back from the picker. While it is null, submitPunch refuses to
     * send.
     */
    private DakaUserBean selectedUser;

    /**
     * All four texts are read before any check runs. Only the customer and the address are
     * validated; longitude, latitude and remark are sent as they are, even if empty.
     */
    private void submitPunch() {
        String address = addressView.getText().toString();
        String lon = lonView.getText().toString();
        String lat = latView.getText().toString();
        String remark = contentEdit.getText().toString();
        if (selectedUser == null) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u4e0a\u62a5\u5ba2\u6237");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("\u6682\u65e0\u4f4d\u7f6e\u4fe1\u606f");
            return;
        }
        showLoading();
        PostDaka postDaka = new PostDaka();
        postDaka.address = address;
        postDaka.lon = lon;
        postDaka.lat = lat;
        postDaka.remark = remark;
        // Only the customer's id is sent, not the whole bean.
        postDaka.user_id = selectedUser.id;
        // IdJoiner.toJson turns the bean into the request body. Loading is hidden in onFinish
        // rather than in onSuccess.
        HttpClient.postJson(IdJoiner.toJson(postDaka), "https://www.shop.example/api/salesman/sign/create", new HttpCallback<HttpRoot<Object>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                new XXDialogPop(DakaActivity.this).setContent("\u4f4d\u7f6e\u4e0a\u62a5\u6210\u529f").showDialog();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DakaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daka;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("\u4f4d\u7f6e\u4e0a\u62a5");
    }

    /**
     * Bound in initView; the listeners and locate() dereference them afterwards.
     */
    private TextView addressView;
    private TextView latView;
    private TextView lonView;
    private TextView clientView;
    private EditText contentEdit;
    private TextView okView;
    private ImageView addressOkView;

    @Override
    protected void loadData() {
        super.loadData();
        // The first position request happens here. The refresh icon in initListener calls locate()
        // again on demand.
        locate();
    }

    @Override
    protected void initListener() {
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitPunch();
            }
        });
        clientView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 101 must match the request code checked in onActivityResult, or the picked
                // customer is ignored.
                DakaUserActivity.start(DakaActivity.this, 101);
            }
        });
        addressOkView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                locate();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        addressOkView = (ImageView) findViewById(R.id.daka_address_ok);
        addressView = (TextView) findViewById(R.id.daka_address);
        // The daka_lan view holds the latitude.
        latView = (TextView) findViewById(R.id.daka_lan);
        lonView = (TextView) findViewById(R.id.daka_lon);
        clientView = (TextView) findViewById(R.id.daka_client);
        contentEdit = (EditText) findViewById(R.id.daka_content);
        okView = (TextView) findViewById(R.id.daka_ok);
    }

    private void locate() {
        LocationHelper.with(this).startMyLocation(new ViewChangeListener() {
            @Override
            public void onViewChange(int id, Object... data) {
                try {
                    // Expects an AMapLocation in data[0]. Any failure, such as empty data or a
                    // different type, is logged and leaves the three views unchanged.
                    AMapLocation amapLocation = (AMapLocation) data[0];
                    // Joining with "" turns each double coordinate into text, for example 116.4
                    // becomes "116.4".
                    lonView.setText(amapLocation.getLongitude() + "");
                    latView.setText(amapLocation.getLatitude() + "");
                    addressView.setText(amapLocation.getAddress());
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: customer picked in DakaUserActivity
        if (requestCode == 101 && resultCode == RESULT_OK) {
            try {
                // The key "DakaUserBean" must match the one DakaUserActivity uses. If the extra is
                // absent, selectedUser becomes null, the next line throws and the error is logged,
                // so the earlier choice is lost.
                selectedUser = (DakaUserBean) data.getSerializableExtra("DakaUserBean");
                clientView.setText(selectedUser.business_name);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates for this screen once it is destroyed.
        LocationHelper.with(this).stopLocation();
    }
}

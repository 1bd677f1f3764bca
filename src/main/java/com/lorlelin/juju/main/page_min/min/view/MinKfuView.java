/*
 * Shows contact entries for the current user's assigned manager. Tapping the phone entry opens the
 * dialer with the manager's mobile number, and tapping the QR entry opens KfuEwmPop with the
 * manager's qr_code. Both handlers read UserManager.getUser().manager_user when tapped, so they
 * follow the user current at that moment. initView has to run before initListener, which attaches
 * handlers to the views that initView looked up.
 */
package com.lorlelin.juju.main.page_min.min.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

public class MinKfuView extends BaseXViewGroup {

    private TextView telView;
    private TextView qrView;
    private TextView phoneView;
    private TextView nameView;

    public MinKfuView(Context context) {
        super(context);
    }

    public MinKfuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        telView = findViewById(R.id.min_kf_tel);
        qrView = findViewById(R.id.min_kf_ewm);
        phoneView = findViewById(R.id.min_kf_phone);
        nameView = findViewById(R.id.min_kf_name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        telView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {

                // No manager, or an empty or null mobile, shows a toast and stops here.
                if (UserManager.getUser().manager_user == null || TextUtils.isEmpty(UserManager.getUser().manager_user.mobile)) {
                    ToastUtil.show("暂无专属客服");
                    return;
                }

                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // starts the call. For example, a mobile of 12345 gives the URI tel:12345.
                Uri phoneNumber = Uri.parse("tel:" +UserManager.getUser().manager_user.mobile);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(phoneNumber);
                getContext().startActivity(intent);
            }
        });
        qrView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {

                // No manager, or an empty or null qr_code, shows a toast and no popup opens.
                if (UserManager.getUser().manager_user == null || TextUtils.isEmpty(UserManager.getUser().manager_user.qr_code)) {
                    ToastUtil.show("暂无微信");
                    return;
                }

                // The qr_code string becomes args[0] of KfuEwmPop, which stores it and loads it
                // into the popup's image.
                new KfuEwmPop(getContext(), UserManager.getUser().manager_user.qr_code).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_kf;
    }
}

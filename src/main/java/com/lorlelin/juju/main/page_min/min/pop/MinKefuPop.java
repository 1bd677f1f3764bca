/*
 * Popup offering three ways to reach support: a customer-service button handed to
 * PermissionUtils.startCustomerService, the dedicated manager's phone and the assigned
 * salesperson's phone. initView fills in the two phone texts and uses a placeholder when a number
 * is missing. initListener wires the close image and the three buttons, and the two phone buttons
 * go through dialPhone. The buttons are assigned in initView, so it must run before initListener.
 */
package com.lorlelin.juju.main.page_min.min.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

import log.Logger;

public class MinKefuPop extends BaseXPopup {

    public MinKefuPop(Context context) {
        super(context, 1);
    }

    private ImageView closeImage;
    private TextView zskfOkButton;
    private TextView zsywyText, zsywyOkButton;
    private TextView zskf2Text, zskf2OkButton;

    @Override
    protected void initListener() {
        super.initListener();

        closeImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });

        zskfOkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

              PermissionUtils.startCustomerService(getPopupContext());
            }
        });

        zskf2OkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Follows the same order as the shown number: manager_user.mobile first, then
                // telephone, otherwise a toast instead of dialing.
                if(UserManager.getInstance().manager_user!=null && !TextUtils.isEmpty(UserManager.getInstance().manager_user.mobile)){
                    dialPhone(UserManager.getInstance().manager_user.mobile);
                }else{
                    if(UserManager.getInstance().manager_user!=null && !TextUtils.isEmpty(UserManager.getInstance().manager_user.telephone)){
                        dialPhone(UserManager.getInstance().manager_user.telephone);
                    }else{
                        ToastUtil.show("暂无专属客服");
                    }
                }
            }
        });

        zsywyOkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Only ywy_mobile is tried for the salesperson; there is no fallback number.
                if(!TextUtils.isEmpty(UserManager.getInstance().user_info.ywy_mobile)){
                    dialPhone(UserManager.getInstance().user_info.ywy_mobile);
                }else{
                    ToastUtil.show("暂无专属业务员");
                }
            }
        });



    }

    /**
     * Opens the dialer with the given number filled in through ACTION_DIAL, without placing the
     * call; each caller checks that the number is non-empty first.
     */
    private void dialPhone(String phone){
        Uri data=Uri.parse("tel:"+phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(data);
        getPopupContext().startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        zskfOkButton=findView(R.id.pop_min_zskf_ok);

        zsywyText=findView(R.id.pop_min_zsywy);
        zsywyOkButton=findView(R.id.pop_min_zsywy_ok);

        zskf2Text=findView(R.id.pop_min_zskf2);
        zskf2OkButton=findView(R.id.pop_min_zskf2_ok);

        closeImage=findView(R.id.pop_min_zskf_chacha);

        try{

            // Starts empty, so that when manager_user is null or has neither mobile nor telephone,
            // the text shows the placeholder.
            String kefuPhone="";
            if(UserManager.getInstance().manager_user!=null && !TextUtils.isEmpty(UserManager.getInstance().manager_user.mobile)){
                 kefuPhone=UserManager.getInstance().manager_user.mobile;

            }else{
                if(UserManager.getInstance().manager_user!=null && !TextUtils.isEmpty(UserManager.getInstance().manager_user.telephone)){
                    kefuPhone=UserManager.getInstance().manager_user.telephone;
                }
            }
            zskf2Text.setText(TextUtils.isEmpty(kefuPhone)?"暂无":kefuPhone);

            // Empty unless user_info.ywy_mobile is set; a null user_info throws here and lands in
            // the catch, leaving zsywyText with its layout text.
            String ywryPhone="";
            if(!TextUtils.isEmpty(UserManager.getInstance().user_info.ywy_mobile)){
                ywryPhone =UserManager.getInstance().user_info.ywy_mobile;
            }

            zsywyText.setText(TextUtils.isEmpty(ywryPhone)?"暂无":ywryPhone);

        }catch (Exception e) {
            // Exceptions are only logged, so a failure leaves any text not yet set as defined in
            // the layout.
            Logger.logException(e);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_min_kefu;
    }
}

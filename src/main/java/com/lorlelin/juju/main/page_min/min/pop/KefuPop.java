/*
 * Popup that shows the account manager's phone number and lets the user open the dialer with it.
 * Both the shown number and the dialed number prefer manager_user.mobile and fall back to
 * manager_user.telephone. When neither is set, the popup shows placeholder text or a toast
 * instead. initView must run before initListener, because the buttons it finds are used there.
 */
package com.lorlelin.juju.main.page_min.min.pop;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

public class KefuPop extends BaseXPopup {

    /**
     * Passes a null context and 0 to the base popup; being protected, the constructor is reachable
     * only from subclasses or this package.
     */
    protected KefuPop() {
        super(null, 0);
    }

    private RelativeLayout kefuLayout;
    private TextView phoneText;
    private TextView clearButton;
    private TextView okButton;

    @Override
    protected void initListener() {
        super.initListener();

        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Both null checks are written out here, since this code runs outside any try
                // block.
                if(UserManager.getInstance().manager_user!=null && !TextUtils.isEmpty(UserManager.getInstance().manager_user.mobile)){
                    Uri data=Uri.parse("tel:"+UserManager.getInstance().manager_user.mobile);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(data);
                    getPopupContext().startActivity(intent);

                }else{
                    if(UserManager.getInstance().manager_user!=null && !TextUtils.isEmpty(UserManager.getInstance().manager_user.telephone)){
                        Uri data=Uri.parse("tel:"+UserManager.getInstance().manager_user.telephone);
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(data);
                        getPopupContext().startActivity(intent);
                    }else{
                        ToastUtil.show("暂无专属客服");
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        kefuLayout=findView(R.id.kefu_lyout);
        phoneText=findView(R.id.kefu_phone);
        clearButton=findView(R.id.kefu_clear);
        okButton=findView(R.id.kefu_ok);
        setWidthRatio(kefuLayout,0.75);

        // The try also covers a null manager_user: the field access throws, and the catch shows
        // the same placeholder as an empty number.
        try{
            if(!TextUtils.isEmpty(UserManager.getInstance().manager_user.mobile)){
                phoneText.setText(UserManager.getInstance().manager_user.mobile);
            }else{
                if(!TextUtils.isEmpty(UserManager.getInstance().manager_user.telephone)){
                    phoneText.setText(UserManager.getInstance().manager_user.telephone);
                }else{
                    phoneText.setText("暂无客服电话");
                }
            }
        }catch (Exception e){
            phoneText.setText("暂无客服电话");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_kefu;
    }

}

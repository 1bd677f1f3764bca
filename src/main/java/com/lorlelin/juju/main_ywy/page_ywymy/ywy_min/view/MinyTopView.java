/*
 * Header panel that shows the cached user's name, shop name and mobile number, together with a
 * nested MinyUserView and a link to ChooseUserActivity. initView fills the fields from UserManager
 * right away. loadHome fills them again after the home-page request calls back, and loadYwy
 * delegates to the nested view's own reload. Both refresh paths read from UserManager, not from
 * the callback's data.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.main_ywy.page_contxt.ChooseUserActivity;
import com.lorlelin.juju.tools.ResultCallback;
import com.lorlelin.juju.tools.SafeClickListener;

import user.UserManager;

import net.rentarex.ApiManager;

import log.Logger;

public class MinyTopView extends BaseXViewGroup {
    private TextView chooseUserView;
    private MinyUserView userView;
    private TextView nameView;
    private TextView dianView;
    private TextView phoneView;

    public MinyTopView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_top;
    }

    @Override
    public void initView() {
        super.initView();
        chooseUserView=findViewById(R.id.miny_choose_user);
        userView=findViewById(R.id.miny_user_view);
        nameView=findViewById(R.id.miny_user_name);
        phoneView=findViewById(R.id.miny_user_phone);
        dianView=findViewById(R.id.miny_user_dian);

        // Context.getColor(int) needs API 23 or later. The call also relies on the nested view
        // having already found its name view.
        userView.setNameColor(getContext().getColor(R.color.C7));
        bindUser();
    }

    @Override
    protected void initListener() {
        super.initListener();
        chooseUserView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ChooseUserActivity.start(getContext());
            }
        });
    }

    public void loadYwy(){
        userView.loadYwyHome();
    }

    public void loadHome() {
        ApiManager.getInstance().getHomePage(new ResultCallback() {
            @Override
            public void onResult(int flag, Object... data) {
                    XUserBean bean= UserManager.getUser();
                    Logger.log(bean.user_info);
                    nameView.setText(bean.user_info.username);
                    dianView.setText(bean.user_info.business_name);
                    // The mobile number is shown with a leading dash, so 12345 appears as
                    // "-12345".
                    phoneView.setText("-"+bean.user_info.mobile);
            }
        });
    }



    private void bindUser() {
        // If the user or user_info is missing, the exception is only logged and the fields keep
        // their layout defaults.
        try {
            XUserBean bean=UserManager.getUser();
            Logger.log(bean.user_info);
            nameView.setText(bean.user_info.username);
            dianView.setText(bean.user_info.business_name);
            phoneView.setText("-"+bean.user_info.mobile);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public MinyTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

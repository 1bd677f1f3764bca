/*
 * Card that shows the name, rank name, rank icon and group name taken from ywy_user_info on the
 * user cached in UserManager. initView binds these once. loadYwyHome binds them again after
 * getYwyHomePage calls back, ignoring the callback's flag and data. setNameColor lets a host
 * recolour the name text.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ResultCallback;

import user.UserManager;

import net.rentarex.ApiManager;

import log.Logger;

public class MinyUserView extends BaseXViewGroup {
    private ImageView avatar;
    private TextView nameView;
    private TextView lishuView;
    private TextView levelView;
    private ImageView levelIcon;


    public MinyUserView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_user;
    }

    @Override
    public void initView() {
        super.initView();
        avatar = findViewById(R.id.miny_tx);
        nameView = findViewById(R.id.miny_name);
        lishuView = findViewById(R.id.miny_lishu);
        levelView = findViewById(R.id.miny_level);
        levelIcon = findViewById(R.id.miny_level_img);
        bindUser();
    }

    public void loadYwyHome(){
        ApiManager.getInstance().getYwyHomePage(new ResultCallback() {
            @Override
            public void onResult(int flag, Object... data) {
                bindUser();
            }
        });
    }

    private void bindUser() {
        // Fields are set one after another, so if an exception is thrown partway, it is logged and
        // the fields already set keep their new values.
        try {
            XUserBean bean = UserManager.getUser();
            nameView.setText(bean.ywy_user_info.user_name);
            levelView.setText(bean.ywy_user_info.rank_name);
            // The rank icon is loaded from the rank_icon value through ImageLoader.
            ImageLoader.load( levelIcon,bean.ywy_user_info.rank_icon);
            lishuView.setText(bean.ywy_user_info.group_name);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public void setNameColor(int color) {
        // Requires initView to have run, because nameView is only assigned there.
        nameView.setTextColor(color);
    }

    public MinyUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

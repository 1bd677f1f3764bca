/*
 * Popup that shows the user's current VIP rank name and badge from the rank info UserManager
 * holds, with a close button that dismisses it.
 */
package com.lorlelin.juju.main.page_min.vip;

import android.content.Context;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.vip_bean.VipBean;
import com.lorlelin.juju.tools.ImageLoader;

import user.UserManager;

/**
 * The VIP rights popup of the mine page: the user's current rank, its name and badge, from the
 * rank fetched last (UserManager.getRankInfo()).
 */
public class VipQuanyiPop extends BaseXPopup {

    public VipQuanyiPop(Context context) {
        super(context, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_vip_quanyi;
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_vip_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
        super.initData();
        VipBean vip = UserManager.getRankInfo();
        // With no rank info, the layout keeps its own text and image.
        if (vip == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_vip_rank)).setText(vip.current_rank_name);
        // The badge loads only when rank details exist, while the rank name is set either way.
        if (vip.current_rank_info != null) {
            ImageLoader.load(findViewById(R.id.iv_vip_icon), vip.current_rank_info.icon_url);
        }
    }
}

package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.widget.ImageView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.DakaUserBean;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

import o2.b_2;
import o2.c_2;

/**
 * One customer row showing name, address and a check icon.
 */
public class DakaUserAdapter extends b_2<DakaUserBean, c_2> {

    public DakaUserAdapter(List<DakaUserBean> r) {
        super(R.layout.re_daka_user, r);
    }

    @Override
    protected void r(c_2 helper, DakaUserBean item) {
        helper.l(R.id.daka_user_name, item.business_name);
        helper.l(R.id.daka_user_dizhi, item.address);
        ImageView okView = (ImageView) helper.e(R.id.daka_user_check);
        // The icon follows isCheck, which the picker sets on tap. A redraw after
        // notifyDataSetChanged therefore shows exactly one checked row.
        ImageLoader.loadImage(okView, item.isCheck ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
    }
}

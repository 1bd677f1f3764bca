/*
 * Binds each DakaUserBean to a re_daka_user row, showing its business name, address and a checkbox
 * image chosen by isCheck, which DakaUserActivity sets.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.widget.ImageView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.DakaUserBean;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DakaUserAdapter extends BaseQuickAdapter<DakaUserBean, BaseViewHolder> {

    public DakaUserAdapter(List<DakaUserBean> r) {
        super(R.layout.re_daka_user, r);
    }

    @Override
    protected void convert(BaseViewHolder helper, DakaUserBean item) {
        helper.setText(R.id.daka_user_name, item.business_name);
        helper.setText(R.id.daka_user_dizhi, item.address);
        ImageView okView = helper.getView(R.id.daka_user_check);
        // The checked flag picks between two drawables, so the list must be redrawn after any flag
        // changes.
        ImageLoader.loadImage(okView, item.isCheck ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
    }
}

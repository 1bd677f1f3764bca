/*
 * Draws each tab title, highlighting those whose isChack flag is set. Callers change the flags and
 * then call notifyDataSetChanged so the colours refresh.
 */
package com.lorlelin.juju.main.page_home.home.view.but;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.HomeButTitleInfo;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeButTitleAdapter extends BaseQuickAdapter<HomeButTitleInfo, BaseViewHolder> {
    public HomeButTitleAdapter(List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButTitleInfo item) {
        helper.setText(R.id.re_hbt_txt,item.title);
        // A selected tab uses C7 text on the c1 background, and an unselected one uses the reverse
        // pairing of colours.
        if(item.isChack){
            helper.setTextColor(R.id.re_hbt_txt,mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_hbt_txt,R.drawable.bg_card_c1_3dp);
        }else {
            helper.setTextColor(R.id.re_hbt_txt,mContext.getColor(R.color.C2));
            helper.setBackgroundRes(R.id.re_hbt_txt,R.drawable.bg_card_c7_3dp);
        }

    }
}

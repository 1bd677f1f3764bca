package com.lorlelin.juju.main.page_home.home.view.but;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.HomeButTitleInfo;

import java.util.List;

import o2.b_2;
import o2.c_2;

public class HomeButTitleAdapter extends b_2<HomeButTitleInfo, c_2> {
    public HomeButTitleAdapter(List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void r(c_2 helper, HomeButTitleInfo item) {
        helper.l(R.id.re_hbt_txt,item.title);
        // A checked title uses C7 text on the C1 card background; an unchecked title swaps them to
        // C2 text on C7.
        if(item.isChack){
            helper.m(R.id.re_hbt_txt,v().getColor(R.color.C7));
            helper.i(R.id.re_hbt_txt,R.drawable.bg_card_c1_3dp);
        }else {
            helper.m(R.id.re_hbt_txt,v().getColor(R.color.C2));
            helper.i(R.id.re_hbt_txt,R.drawable.bg_card_c7_3dp);
        }

    }
}

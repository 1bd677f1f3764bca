package com.lorlelin.juju.main.page_home.home.more;

import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.HomeNav;
import com.lorlelin.juju.main.page_cate.new_cate.NCateRightListView;

/**
 * A home tab of a top-menu entry of type 0 or 1 ("更多"): the goods of that entry, searched by its
 * name as label, paged.
 */
public class MoreFragment extends BaseFragment {

    public static MoreFragment newInstance(HomeNav nav) {
        Bundle args = new Bundle();
        args.putSerializable("nav", nav);
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_more;
    }

    @Override
    protected void loadData() {
        super.loadData();
        HomeNav nav = (HomeNav) getArguments().getSerializable("nav");
        GoodsWords words = new GoodsWords();
        words.label = nav.NAME;
        ((NCateRightListView) findViewById(R.id.home_more_list)).setData(words);
    }
}

package com.lorlelin.juju.main.page_home.home.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.home_bean.HomeXBrandList;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's brand floor (brand_floor): its title over the brands' logos and names; a brand opens its goods (GoodsListActivity).
 */
public class HomeXBrandView extends BaseXViewGroup {

    private BaseQuickAdapter<HomeXBrandList.Brand, BaseViewHolder> adapter;

    public HomeXBrandView(Context context) {
        super(context);
    }

    public HomeXBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
        adapter = new BaseQuickAdapter<HomeXBrandList.Brand, BaseViewHolder>(R.layout.item_home_entry, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HomeXBrandList.Brand item) {
                ImageLoader.load((ImageView) helper.getView(R.id.re_he_img), item.img);
                helper.setText(R.id.re_he_name, item.name);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                HomeXBrandList.Brand item = adapter.getItem(position);
                GoodsWords words = new GoodsWords();
                words.brandId = String.valueOf(item.id);
                GoodsListActivity.launch(getContext(), item.name, words);
            }
        });
    }

    public void setData(HomeXBrandList brands) {
        setVisibility(brands == null || ListUtils.isEmpty(brands.list) ? GONE : VISIBLE);
        if (brands != null) {
            ((TextView) findViewById(R.id.home_list_title)).setText(brands.title);
            adapter.setNewData(brands.list);
        }
    }
}

/*
 * Binds each goods to item_home_goods: it loads the picture, sets the name and lets
 * GoodsPriceBinder fill the price view. A tap opens GoodsDetailActivity with the id of the tapped
 * goods.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.item.GoodsPriceBinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The goods of a home-page list (HomeMsView and its floors, HomeButTjListView): picture, name and
 * price; a goods opens its detail.
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeGoodsAdapter() {
        // Starts with an empty list; the views that own it fill it with setNewData or addData.
        super(R.layout.item_home_goods, new ArrayList<>());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods is fetched by its adapter position, so the id matches the row that was
                // tapped.
                GoodsDetailActivity.start(mContext, getItem(position).getId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageLoader.load(helper.getView(R.id.re_hg_img), item.getImg());
        helper.setText(R.id.re_hg_name, item.getName());
        GoodsPriceBinder.bindPrice(item, helper.getView(R.id.re_hg_price), null);
    }
}

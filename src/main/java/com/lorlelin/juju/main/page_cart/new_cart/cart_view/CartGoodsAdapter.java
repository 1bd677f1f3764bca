/*
 * Binds each CartGoods of a package to a row. The row holds label tabs, a thumbnail, the name,
 * manufacturer, specification, expiry and production dates, a price and the fixed purchase amount.
 * convert only delegates to bindGoodsInfo, and the adapter keeps no state beyond the list given to
 * its constructor.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_view;

import android.text.TextUtils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CartGoods, com.chad.library.adapter.base.BaseViewHolder> {
    public CartGoodsAdapter(List<CartGoods> list) {
        super(R.layout.re_cart_bao, list);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, CartGoods bean) {
        bindGoodsInfo(holder, bean);
    }

    private void bindGoodsInfo(com.chad.library.adapter.base.BaseViewHolder holder, CartGoods bean) {
        GoodsTabsView tabs = holder.getView(R.id.cb_cart_tabs);
        List<String> ss = new ArrayList<>();
        if (bean.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean n : bean.getGoodsLabels()) {
                ss.add(n.getType() + "");
            }
        }
        // The tab view receives the whole bean and builds its own tabs from it.
        tabs.setCartTabs(bean);
        ImageLoader.load(holder.getView(R.id.cb_iv_img), bean.getThumbnail());
        holder.setText(R.id.cb_tv_name, bean.getName());
        holder.setText(R.id.cb_tv_company, "厂家:" + bean.getManufacturerName());
        holder.setText(R.id.cb_tv_model, "规格:" + bean.getSpecification());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing expiry or production
        // date shows the fallback text instead of the prefix followed by "null".
        holder.setText(R.id.cb_tv_date, TextUtils.isEmpty(bean.getExpirationDate()) ? "效期：无" : "效期：" + bean.getExpirationDate());
        holder.setText(R.id.cb_tv_scrq, TextUtils.isEmpty(bean.getProductionDate()) ? "生产日期：无" : "生产日期：" + bean.getProductionDate());
        // The price comes from the bean's getNumPrice applied to the current cart temp number, so
        // the displayed value follows the quantity currently in the cart.
        holder.setText(R.id.cb_tv_price, PriceFormatter.formatPrice(bean.getNumPrice(bean.getCartTempNumber())));
        holder.setText(R.id.cb_tv_xg,"购买量: "+bean.getFixed_buy());
    }
}

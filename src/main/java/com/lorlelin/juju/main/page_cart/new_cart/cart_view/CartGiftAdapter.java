/*
 * Binds gift entries to rows showing the picture, the name, an "x"-prefixed count, the formatted
 * gift price and a check icon that is ticked only when select equals 1. Tapping the icon hands
 * that row's bean to CartApi.selectGift, and the bind step leaves any change in selection state to
 * CartApi.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_view;

import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.cart_bean.CartZhInfoBean;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;

import cart.CartApi;

import java.util.List;

public class CartGiftAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CartZhInfoBean, com.chad.library.adapter.base.BaseViewHolder> {

    public CartGiftAdapter(List<CartZhInfoBean> list) {
        super(R.layout.item_cart_goods_new_zh_zp_lyout_item, list);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, CartZhInfoBean info) {
        ImageLoader.load(holder.getView(R.id.cart_zpitem_img), info.picture);
        holder.setText(R.id.cart_zpitem_name, info.name);
        holder.setText(R.id.cart_zpitem_num, "x" + info.number);
        holder.setText(R.id.cart_zpitem_price, PriceFormatter.formatAmount(info.giftPrice));
        holder.setImageResource(R.id.cart_zpitem_check, info.select == 1 ? R.drawable.icon_cart_zp_check_ok : R.drawable.icon_cart_zp_check_no);
        // The listener is set again on every bind, so a recycled row's icon acts on the bean
        // currently shown rather than the one it held before.
        holder.getView(R.id.cart_zpitem_check).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                CartApi.selectGift(info);
            }
        });
    }
}

/*
 * Fills one goods list row held in a BaseViewHolder from a Goods item in a single static bind
 * call. It sets the text fields, hands the price pair to GoodsPriceBinder and the expiry image to
 * PermissionUtils. It then toggles optional blocks by the label string and the stock. Finally it
 * passes the item to GoodsButView and GoodsTabsImgView when the row layout contains them.
 */
package com.lorlelin.juju.tools.item;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsLeftView;
import com.lorlelin.juju.tools.DateUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述: 商品列表项的数据绑定
 */

public class GoodsItemBinder {


    public static void bind(BaseViewHolder holder, Goods item) {
        // Registers both ids with the adapter so its child-click callback handles the add button
        // and the row body.
        holder.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImageLoader.loadImage(holder.getView(R.id.regm_img), item.getImg());
        holder.setText(R.id.regm_name, item.getName());
        holder.setText(R.id.regm_cj, item.getManufacturerName());
        // Empty or null strings fall back to "暂无", so the prefix never stands alone.
        holder.setText(R.id.regm_gg, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        holder.setText(R.id.regm_xq, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate()));
        holder.setText(R.id.regm_scrq, "生产日期: " + (TextUtils.isEmpty(item.getProductionDate()) ? "暂无" : item.getProductionDate()));
        holder.setText(R.id.regm_ywy_price, "业务员售价: " + PriceFormatter.formatPrice(item.getSalesman_price()) + "/" + item.getUnit());
        // In this adapter library setGone(id, true) makes the view VISIBLE and false makes it
        // GONE. The salesman price line therefore shows only when that price is above zero, and
        // the same rule applies to every setGone call below.
        holder.setGone(R.id.regm_ywy_price, item.getSalesman_price() > 0);
        GoodsPriceBinder.bindPrice(item, holder.getView(R.id.regm_prcie),
                holder.getView(R.id.regm_yprice));
        PermissionUtils.bindExpiryImage(item, (ImageView) holder.getView(R.id.regm_xq_img));

        if (DateUtil.isExpiring(item.getExpirationDate())) {
            // 按效期设置文字颜色
            holder.setTextColor(R.id.regm_xq, MyApp.getInstance().getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.regm_xq, MyApp.getInstance().getColor(R.color.C3));
        }
        ((GoodsLeftView) (holder.getView(R.id.regm_view_zk))).setData(item);
        ((GoodsTabsView) holder.getView(R.id.regm_tabs)).setTabs(item);
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            holder.setText(R.id.regm_cprice, item.getAfter_discount_price());
            holder.setVisible(R.id.regm_cprice, true);
        } else {
            holder.setGone(R.id.regm_cprice, false);
        }
        // The two label blocks exclude each other: with both "17" and "4" in the label, or with
        // neither, both stay hidden. Both tests are substring matches on the label string.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            holder.setGone(R.id.regm_hg_lyout, true);
            holder.setText(R.id.regm_hg_price, PriceFormatter.formatPrice(item.getGiftPrice()));
        } else {
            holder.setGone(R.id.regm_hg_lyout, false);
        }
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            holder.setGone(R.id.regm_mz_lyout, true);
            holder.setText(R.id.regm_mz_msg, PriceFormatter.formatDesc(item.getGiftDesc()));
        } else {
            holder.setGone(R.id.regm_mz_lyout, false);
        }
        // Zero or negative quantity shows the regm_img_error overlay.
        if (item.getQuantity() <= 0) {
            holder.setGone(R.id.regm_img_error, true);
        } else {
            holder.setGone(R.id.regm_img_error, false);
        }


        // getView returns null when the row layout has no view with this id, so the same binder
        // serves layouts with and without these optional views.
        GoodsButView goodsButView = holder.getView(R.id.goods_but_view);

        if (goodsButView != null) {
            goodsButView.setData(item);
        }

        GoodsTabsImgView goodsTabsImgView = holder.getView(R.id.goods_tabimg_view);

        if (goodsTabsImgView!=null){
            goodsTabsImgView.setTabImg(item);
        }

    }
}

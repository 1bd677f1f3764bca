/*
 * Binds the rows of the goods grid, where each HomeButListBase row is either a banner header or
 * one goods card. convert picks a binder by view type: the banner binder sets up a rounded,
 * auto-looping carousel whose clicks go through BannerJumpUtil, and the goods binder fills in
 * text, price and stock state. The fragment builds HomeButListBase(1) for the banner and
 * HomeButListBase(2) for each goods item, matching the types registered in the constructor. Taps
 * on the add and card views are registered here but handled by the adapter's owner.
 */
package com.lorlelin.juju.main.page_home.home.view.but;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.bean.home_bean.HomeButListBase;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsAddView;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.DensityUtils;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import adapter.BannerImageAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeButGoodsAdapter extends BaseMultiItemQuickAdapter<HomeButListBase, BaseViewHolder> {
    public HomeButGoodsAdapter(List<HomeButListBase> data) {
        super(data);
        // view type 1: banner header, 2: goods item
        addItemType(1, R.layout.item_view_home_bt_goods_img);
        addItemType(2, R.layout.item_view_home_bt_goods_rx);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButListBase item) {
        // View types other than 1 and 2 are left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                bindBanner(helper, item.recommendPic);
                break;
            case 2:
                Goods goods = item.goodsList;
                bindGoodsItem(helper, goods);
                break;
        }
    }

    private void bindBanner(BaseViewHolder helper, List<HomeBanner> banners) {
        // Registers the banner as a child-click view; the owner's listener still has to match
        // R.id.home_but_img to act on it.
        helper.addOnClickListener(R.id.home_but_img);
        Banner banner = helper.getView(R.id.home_but_img);
        CircleIndicator circleIndicator = new CircleIndicator(mContext);
        banner.setIndicator(circleIndicator);
        // Pages switch every 5000 ms.
        banner.setLoopTime(5000);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the corners with a 10 dp radius; setClipToOutline below makes the content
                // follow that shape.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dp2px(mContext, 10));
            }
        });
        banner.setClipToOutline(true);
        List<String> images = new ArrayList<>();
        // images is built in the same order as banners, so carousel index i maps back to
        // banners.get(i) in the click handler.
        for (int i = 0; i < banners.size(); i++) {
            images.add(banners.get(i).img);
        }
        banner.setAdapter(new BannerImageAdapter(images));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int i) {
                BannerJumpUtil.jump(mContext, banners.get(i));
            }
        });
        banner.setIndicatorWidth(DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 10));
        banner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        // Bind runs each time the row is shown, so the tag marks a Banner view that already has
        // the lifecycle observer and keeps it from being added twice.
        if (banner.getTag(R.id.home_but_img) == null) {
            banner.setTag(R.id.home_but_img, Boolean.TRUE);
            // mContext must implement LifecycleOwner or this cast throws.
            banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        }
        banner.setIndicatorSpace(DensityUtils.dp2px(mContext, 6));
    }

    private void bindGoodsItem(BaseViewHolder helper, Goods goods) {
        // R.id.home_but_img here is the product image in the goods layout, not the carousel from
        // the banner layout.
        ImageLoader.load(helper.getView(R.id.home_but_img), goods.getImg());
        helper.setText(R.id.home_but_name, goods.getName());
        helper.setText(R.id.home_but_gg, "规格: " + goods.getSpecification());
        helper.setText(R.id.home_but_xq, "有效期至: " + goods.getExpirationDate());
        helper.setText(R.id.home_but_cj, goods.getManufacturerName());

        // Both the card and the add button report taps through the owner's child-click listener.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);

        GoodsAddView goodsAddView = helper.getView(R.id.home_but_add);
        // The cart icon state depends only on whether quantity is above zero.
        goodsAddView.setCartImg(goods.getQuantity() > 0);

        PermissionUtils.setExpiryImg(goods, helper.getView(R.id.home_but_xq_img));

        // When price display is not enabled, the text for "under review" shows instead of a price.
        if (goods.isPriceEnable()) {
            helper.setText(R.id.home_but_price, PriceFormatter.format(goods.getSellingPrice(), goods.getUnit()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }
        //没有库存
        if (goods.getQuantity() <= 0) {
            // With BaseViewHolder.setGone, true makes the view visible and false hides it, so the
            // out-of-stock marker shows only when quantity is zero or less.
            helper.setGone(R.id.home_but_error, true);
        } else {
            helper.setGone(R.id.home_but_error, false);
        }
    }
}

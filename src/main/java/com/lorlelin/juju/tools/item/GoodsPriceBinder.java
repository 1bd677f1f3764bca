/*
 * Writes a goods item's main price, and optionally a struck-through original price, into two
 * TextViews depending on login state and whether the price is enabled. Two private resolvers
 * choose the price pair from the Goods fields. bindPrice then decides what text and visibility
 * each view gets.
 */
package com.lorlelin.juju.tools.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.PriceFormatter;

/**
 * 描述: 处理商品价格的显示绑定逻辑
 */

public class GoodsPriceBinder {
    /**
     * Uses the promotion price when a promotion pre-time is set and the promotion price is
     * positive. Otherwise it parses the selling price string, and a parse failure returns 0.0.
     */
    private static double resolveActualPrice(Goods goods) {
        try {
            return !TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0.0
                    ? goods.getPromotionPrice() : Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Pairs with resolveActualPrice: during a promotion the selling price becomes the original
     * price, otherwise the retail price is used. With a pre-time set, promotion 8.5 and selling
     * "10", the pair is 8.5 against 10. With no promotion, selling "10" and retail 12, it is 10
     * against 12.
     */
    private static double resolveOriginalPrice(Goods goods) {
        try {
            return !TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0.0
                    ? Double.parseDouble(goods.getSellingPrice()) : goods.getRetailPrice().doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * 设置商品价格显示文本与划线价格，如果未登录可设置登录可见。
     *
     * @param goods     商品数据
     * @param priceView 主价格显示控件
     * @param costView  原价/划线价格显示控件，传 null 则不操作
     */
    public static void bindPrice(Goods goods, TextView priceView, TextView costView) {
        if (MyApp.getInstance().isLogin()) {
            double actualPrice = 0.0;
            double originalPrice = 0.0;
            try {
                actualPrice = resolveActualPrice(goods);
                originalPrice = resolveOriginalPrice(goods);
            } catch (Exception ignored) {
            }

            if (goods.isPriceEnable()) {
                priceView.setText(PriceFormatter.formatPriceWithUnit(actualPrice, goods.getUnit()));
            } else {
                priceView.setText("审核中");
            }

            if (costView != null) {
                // The struck price needs an actual price above 0.009, so a 0.0 from a failed parse
                // never shows a crossed-out price. It also needs the original price to be strictly
                // higher; with 8.5 and 10 the view shows 10 struck through.
                if (goods.isPriceEnable() && actualPrice > 0.009 && originalPrice > actualPrice) {
                    costView.setText(PriceFormatter.formatPrice(originalPrice));
                    costView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    costView.setVisibility(View.VISIBLE);
                } else {
                    costView.setVisibility(View.GONE);
                }
            }
        } else {
            priceView.setText("登录可见");
            if (costView != null) {
                costView.setVisibility(View.GONE);
            }
        }
    }
}

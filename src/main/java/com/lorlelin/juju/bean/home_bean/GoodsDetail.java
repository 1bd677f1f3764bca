/*
 * Extends Goods with the fields of a full detail view: brand, combination sale, cover, logo,
 * video, pictures, tiered prices, description entries and a FullCombination group of Goods. It
 * also adds getters for values Goods declares without them, such as marketPrice, maximum,
 * promotionMaximum, promotionMaximumNew, cartBasketType and restriction. Those inherited values
 * can therefore be read here either by method or by field. Description data comes in two shapes:
 * desc as a list of string maps and desc_r as a list of GoodsDetailDesc pairs.
 */
package com.lorlelin.juju.bean.home_bean;

import com.lorlelin.juju.bean.base.LadderPrice;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.goods.GoodsDetailDesc;

import java.util.List;
import java.util.Map;

public class GoodsDetail extends Goods {
    public int brandId;
    public String brandName;
    public int combinationSaleId;
    public String combinationSaleName;
    public String cover;
    public List<Map<String,String>> desc;
    public List<GoodsDetailDesc> desc_r;
    public String description;
    public int favoriteStatus;
    public FullCombination full_combination_info;
    public int goodsStatus;
    public int hasVideo;
    public double inVogueCoin;
    public String inVogueDesc;
    public String logo;
    public List<Goods.Img> pictures;
    public List<LadderPrice> tieredPricingList;
    public String video;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public String getCover() {
        return cover;
    }

    public List<Map<String,String>> getDesc() {
        return desc;
    }

    public List<GoodsDetailDesc> getDesc_r() {
        return desc_r;
    }

    public String getDescription() {
        return description;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public FullCombination getFull_combination_info() {
        return full_combination_info;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public double getInVogueCoin() {
        return inVogueCoin;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the boxed Double inherited from Goods; when unset it is null, and unboxing it into a
     * double throws a NullPointerException.
     */
    public Double getMarketPrice() {
        return marketPrice;
    }

    public double getMaximum() {
        return maximum;
    }

    public List<Goods.Img> getPictures() {
        return pictures;
    }

    public double getPromotionMaximum() {
        return promotionMaximum;
    }

    public double getPromotionMaximumNew() {
        return promotionMaximumNew;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public String getVideo() {
        return video;
    }

    /**
     * favoriteStatus is the only value this class adds a setter for, so a favourite toggle can be
     * reflected on the same object.
     */
    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    //1 限购
    public int Restriction() {
        // Reads the restriction field inherited from Goods, which has no accessor of its own
        // there.
        return restriction;
    }

    //组合购
    public static class FullCombination {
        public String name;
        public String describe;
        /**
         * Reuses Goods, so each grouped item carries the full goods field set, including its own
         * mixed-type prices.
         */
        public List<Goods> item;
    }
}

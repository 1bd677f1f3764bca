/*
 * Holds the shared goods record used by lists, groups and the GoodsDetail subclass: identity,
 * text, dates, stock, several prices and promotion limits, plus a nested Img holding a watermark
 * string. Prices come in mixed types. sellingPrice and after_discount_price are strings,
 * retailPrice and marketPrice are boxed Double, and promotionPrice, salesman_price and giftPrice
 * are primitive double, so arithmetic across them needs parsing or null checks first. Fields from
 * marketPrice on have no getters in this class; GoodsDetail adds getters for several of them.
 */
package com.lorlelin.juju.bean.goods;

import com.lorlelin.juju.bean.home_bean.GoodsZkBean;

import java.util.List;

public class Goods {
    public String after_discount_price;
    public String expirationDate;
    public String fixed_buy;
    public String giftDesc;
    public double giftPrice;
    public String giftRule;
    public List<String> goodsTag;
    public int id;
    public String img;
    public int isPresale;
    public int is_zsm;
    public List<String> label;
    /**
     * A GoodsZkBean, which carries only a double discount.
     */
    public GoodsZkBean ladanInfo;
    public String manufacturerName;
    public String name;
    public String presaleMsg;
    public String productionDate;
    public String promotionPreTime;
    public double promotionPrice;
    /**
     * An int, while stockNum is a double, so comparing them widens quantity to double.
     */
    public int quantity;
    /**
     * A boxed Double that stays null when unset; assigning it to a double unboxes it and throws a
     * NullPointerException.
     */
    public Double retailPrice;
    public double salesman_price;
    /**
     * A string price, unlike promotionPrice, so parse it before arithmetic; Double.parseDouble
     * throws NumberFormatException on non-numeric text.
     */
    public String sellingPrice;
    public String single_reduce_info;
    public String specification;
    public double stockNum;
    public String unit;
    public boolean priceEnable;
    //加购弹窗 (PopAddBean) 与详情用
    public Double marketPrice;
    public String licenseNumber;
    public int piece;
    public int packages;
    /**
     * A double purchase limit, kept separate from promotionMaximum and promotionMaximumNew.
     */
    public double maximum;
    public int restriction;
    public double promotionMaximum;
    public double promotionMaximumNew;
    public int can_change_price;
    public int cartBasketType;
    public int goods_type_label;

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFixed_buy() {
        return fixed_buy;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public String getGiftRule() {
        return giftRule;
    }

    public List<String> getGoodsTag() {
        return goodsTag;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public int getIs_zsm() {
        return is_zsm;
    }

    public List<String> getLabel() {
        return label;
    }

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getName() {
        return name;
    }

    public String getPresaleMsg() {
        return presaleMsg;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public Double getRetailPrice() {
        return retailPrice;
    }

    public double getSalesman_price() {
        return salesman_price;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSingle_reduce_info() {
        return single_reduce_info;
    }

    public String getSpecification() {
        return specification;
    }

    public double getStockNum() {
        return stockNum;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    /**
     * Wraps one picture as a watermark string; GoodsDetail.pictures holds a list of these.
     */
    public static class Img {
        public String watermark;

        public String getWatermark() {
            return watermark;
        }
    }
}

/*
 * Flat, mutable holder whose fields are read directly; only cartBasketType has a getter.
 */
package com.lorlelin.juju.bean.base;

import java.util.ArrayList;
import java.util.List;

//加购弹窗数据, 由 Goods 转换而来
public class PopAddBean {
    public int id;
    public String name;
    public String imgUrl;
    public String manufacturerName;
    public String specification;
    public String expirationDate;
    public String licenseNumber;
    public String unit;
    public int piece; //件装数
    public int packages; //中包装
    public double quantity; //库存
    public double maximum;
    public int restriction; //1 限购
    public double promotionMaximum;
    public double promotionMaximumNew;
    /**
     * These two prices are held as text, while salesman_price and promotionPrice are doubles.
     */
    public String marketPrice;
    public String sellingPrice;
    /**
     * Boxed, so unlike the other prices this one can be null when absent.
     */
    public Double retailPrice;
    public double salesman_price;
    public String after_discount_price;
    public String promotionPreTime;
    public double promotionPrice;
    public boolean priceEnable;
    public int can_change_price;
    public int cartBasketType;
    public int goods_type_label;
    public int is_zsm;
    /**
     * label and goodsTag have no initializer and may be null.
     */
    public List<String> label;
    public List<String> goodsTag;
    /**
     * Starts empty rather than null, so rows can be added without a null check.
     */
    public List<PopAddItemBean> itemList = new ArrayList<>();

    public int getCartBasketType() {
        return cartBasketType;
    }
}

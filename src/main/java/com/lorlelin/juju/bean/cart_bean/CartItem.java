package com.lorlelin.juju.bean.cart_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One cart group as the server sends it: its basket type, combination, discount and gift data, and
 * the goods lines it holds. Most fields are read through getters. color, msg, selection, tag and
 * packNum can be set locally, and addCartGoods appends goods.
 */
public class CartItem {
    public int basketType;
    public String combinationId;
    public int discountType;
    public List<CartZhInfoBean> giftList;
    public GiftPool giftPool;
    public String limitTip;
    /**
     * May stay null until addCartGoods or the server fills it, so callers of getList must allow
     * for null.
     */
    public List<CartGoods> list;
    public double minimum;
    public String msg;
    public int packId;
    public double packNum;
    public double quantity;
    public int selection;
    public String tag;
    /**
     * color has a setter but no getter and is read as a field.
     */
    public String color;

    public int getBasketType() {
        return basketType;
    }

    public String getCombinationId() {
        return combinationId;
    }

    public int getDiscountType() {
        return discountType;
    }

    public List<CartZhInfoBean> getGiftList() {
        return giftList;
    }

    public GiftPool getGiftPool() {
        return giftPool;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public List<CartGoods> getList() {
        return list;
    }

    public double getMinimum() {
        return minimum;
    }

    public String getMsg() {
        return msg;
    }

    public int getPackId() {
        return packId;
    }

    public double getPackNum() {
        return packNum;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getSelection() {
        return selection;
    }

    public String getTag() {
        return tag;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPackNum(double packNum) {
        this.packNum = packNum;
    }

    public void addCartGoods(CartGoods goods) {
        // Creates the list on first use, so goods can be added to an item built without one.
        if (list == null) list = new ArrayList<>();
        list.add(goods);
    }

    //赠品池
    public static class GiftPool {
        public int openStatus;
    }
}

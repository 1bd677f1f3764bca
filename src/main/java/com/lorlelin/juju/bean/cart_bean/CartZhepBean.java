/*
 * Check flag, edited number and edited price for one goods id; only goodsId has a getter.
 */
package com.lorlelin.juju.bean.cart_bean;

public class CartZhepBean {
    public boolean isCheck;
    public double zpEdtNum;
    public double zpEdtPrice;
    public int goodsId;

    public int getGoodsId() {
        return goodsId;
    }
}

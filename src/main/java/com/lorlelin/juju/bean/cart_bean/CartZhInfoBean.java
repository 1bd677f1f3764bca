/*
 * One entry of CartItem's giftList: goods id, name, picture, count and gift price, plus its
 * discount ids and an int select flag.
 */
package com.lorlelin.juju.bean.cart_bean;

public class CartZhInfoBean {
    public String combinationId;
    public int discountId;
    public int discountType;
    public double giftPrice;
    public int goodsId;
    public String name;
    public int number;
    public String picture;
    public int select;
}

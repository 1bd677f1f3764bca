/*
 * Five int fields, all set by the one constructor. Every parameter is an int, so swapped arguments
 * still compile and silently mix up the fields.
 */
package com.lorlelin.juju.bean.cart_bean;

//购物车选中状态
public class CheckGoods {
    public int type;
    public int goodsId;
    public int selection;
    public int basketId;
    public int group_purchase_sale_id;

    public CheckGoods(int type, int goodsId, int selection, int basketId, int group_purchase_sale_id) {
        this.type = type;
        this.goodsId = goodsId;
        this.selection = selection;
        this.basketId = basketId;
        this.group_purchase_sale_id = group_purchase_sale_id;
    }
}

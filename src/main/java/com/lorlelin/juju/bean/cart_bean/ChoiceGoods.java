/*
 * Either built empty and filled by setters, or copied from a CartGoods. It is Serializable, so it
 * can go into an Intent or Bundle.
 */
package com.lorlelin.juju.bean.cart_bean;

import java.io.Serializable;

//选中的购物车商品 (结算/删除)
public class ChoiceGoods implements Serializable {
    public int goodsId;
    public int type;
    public String fullCombinationId;

    public ChoiceGoods() {
    }

    public ChoiceGoods(CartGoods goods) {
        // Copies id, basket type and combination id at construction; later changes to the
        // CartGoods are not seen here.
        goodsId = goods.getId();
        type = goods.getBasketType();
        fullCombinationId = goods.fullCombinationId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * The two-argument constructor sets infoId and goodsId and leaves quantity at 0 until it is set
 * directly.
 */
package com.lorlelin.juju.bean.common;

//秒杀商品库存查询
public class FlashGoods {
    public int infoId;
    /**
     * goodsId is a long, while infoId is an int.
     */
    public long goodsId;
    public int quantity;

    public FlashGoods() {
    }

    public FlashGoods(int infoId, long goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }

    public int getInfoId() {
        return infoId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getQuantity() {
        return quantity;
    }
}

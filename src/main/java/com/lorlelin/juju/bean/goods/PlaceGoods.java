/*
 * The outer class holds no state and only scopes GiftGoods, a serializable gift line with a
 * combination id, a goods id, a gift price and a double giveawayQuantity.
 */
package com.lorlelin.juju.bean.goods;

import java.io.Serializable;

public class PlaceGoods {

    public static class GiftGoods implements Serializable {
        public String combinationId;
        public int goodsId;
        public double giftPrice;
        public double giveawayQuantity;

        public double getGiftPrice() {
            return giftPrice;
        }

        public double getGiveawayQuantity() {
            return giveawayQuantity;
        }
    }
}

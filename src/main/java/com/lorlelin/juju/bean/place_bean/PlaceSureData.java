/*
 * Holds the settle-account reply: the goods, the money breakdown, the full-combination gifts and
 * the full-gift remark, together with choiceGoods, which the app sets itself. PlaceSureData and
 * FullGift are Serializable. Serializing one succeeds only if every list element type is
 * Serializable as well.
 */
package com.lorlelin.juju.bean.place_bean;

import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.bean.goods.OrderGoods;
import com.lorlelin.juju.bean.goods.PlaceGoods;

import java.io.Serializable;
import java.util.List;

//确认订单 (settleAccount)
public class PlaceSureData implements Serializable {
    public List<OrderGoods> list;
    public PlaceAmount moneyDetail;
    public List<PlaceGoods.GiftGoods> full_combination_gift;
    public FullGift order_full_gift;
    public List<ChoiceGoods> choiceGoods; //本地: 提交订单的商品

    public List<OrderGoods> getList() {
        return list;
    }

    public PlaceAmount getMoneyDetail() {
        return moneyDetail;
    }

    public List<PlaceGoods.GiftGoods> getFull_combination_gift() {
        return full_combination_gift;
    }

    public FullGift getOrder_full_gift() {
        return order_full_gift;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show here.
     */
    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    //满赠提示
    public static class FullGift implements Serializable {
        public String remark;
    }
}

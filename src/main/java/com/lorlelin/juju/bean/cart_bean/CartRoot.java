package com.lorlelin.juju.bean.cart_bean;

import java.util.List;

/** The cart's answer (getAllBasketApp): its lines by basket type, the discounts of the checked ones, the coupon hint. */
public class CartRoot {
    public List<CartItem> list;
    public CartCoupon coupon;
    public double couponMoney;
    public double discountMoney;
    public double singleReduceMoney;

    /** All discounts together. */
    public double yhAllPrice() {
        return couponMoney + discountMoney + singleReduceMoney;
    }
}

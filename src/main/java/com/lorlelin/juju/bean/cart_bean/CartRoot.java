package com.lorlelin.juju.bean.cart_bean;

public class CartRoot {
    public double couponMoney;
    public double discountMoney;
    public double singleReduceMoney;

    /** All discounts together. */
    public double yhAllPrice() {
        return couponMoney + discountMoney + singleReduceMoney;
    }
}

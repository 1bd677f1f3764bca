/*
 * Two amounts and a message that describe the cart's coupon state.
 */
package com.lorlelin.juju.bean.cart_bean;

public class CartCoupon {
    public double couponAmount;
    public String msg;
    public double unCouponAmount;
}

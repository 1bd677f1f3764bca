/*
 * Holds one price as a double, read and set directly.
 */
package com.lorlelin.juju.bean.cart_bean;

public class CartPrice {
    public double price;
}

/*
 * Holds one boolean, isBanji, read and set directly.
 */
package com.lorlelin.juju.bean.cart_bean;

public class CartMenu {
    public boolean isBanji;
}

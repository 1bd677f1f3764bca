/*
 * One price step: a price and the quantity, held as text, that it applies at.
 */
package com.lorlelin.juju.bean.base;

public class LadderPrice {
    public double price;
    public String quantity;

    public double getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}

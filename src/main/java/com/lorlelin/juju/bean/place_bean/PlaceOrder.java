/*
 * Holds the order that placing an order returns: its id, order number, amount to pay and payment
 * method. It is Serializable, and its getters return the public fields unchanged.
 */
package com.lorlelin.juju.bean.place_bean;

import java.io.Serializable;

public class PlaceOrder implements Serializable {
    public String id;
    public String orderNumber;
    public double payableAmount;
    public int paymentMethod;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }
}

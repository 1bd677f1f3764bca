/*
 * Carries an order's id, order number and payable amount as public fields.
 */
package com.lorlelin.juju.bean.min_bean;

public class RecOkBean {
    public String order_id;
    public String order_number;
    public double payableAmount;
}

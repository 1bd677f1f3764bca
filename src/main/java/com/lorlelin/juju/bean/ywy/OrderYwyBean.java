/*
 * One order row: the id, the order number and the total amount.
 */
package com.lorlelin.juju.bean.ywy;

public class OrderYwyBean {
    public String order_id;
    public String order_number;
    public double total_amount;
}

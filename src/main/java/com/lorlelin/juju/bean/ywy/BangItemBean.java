/*
 * One row: a name with its total sales and its total commission.
 */
package com.lorlelin.juju.bean.ywy;

public class BangItemBean {
    public String name;
    public double total_sales;
    public double total_commission;
}

/*
 * Summary totals: sales, commission, buyer count and order count.
 */
package com.lorlelin.juju.bean.ywy;

public class GaikuangBean {
    public double total_sales;
    public double total_commission;
    public int buyer_count;
    public int order_count;
}

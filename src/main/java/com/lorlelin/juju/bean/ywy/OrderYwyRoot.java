/*
 * Holds the overall and average amounts with a paged list of OrderYwyBean orders; total is a
 * string.
 */
package com.lorlelin.juju.bean.ywy;

import com.lorlelin.juju.bean.base.XPageData;

public class OrderYwyRoot {
    public double amount;
    public double average_amount;
    public XPageData<OrderYwyBean> order_list;
    public String total;
}

/*
 * Order logistics summary: integer fee and status, order number, and delivery list.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.util.List;

public class ExpQsInfo {
    public int payment; //物流费
    public int status; //订单状态
    public String order_number;//订单编号
    public List<ExpQsItem> delivery;
}

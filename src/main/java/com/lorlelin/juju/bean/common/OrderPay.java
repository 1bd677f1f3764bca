/*
 * Built once from a status and an order number; note that the constructor takes status first, then
 * the order number.
 */
package com.lorlelin.juju.bean.common;

//支付结果事件
public class OrderPay {
    public String orderNumber;
    public int status;

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }
}

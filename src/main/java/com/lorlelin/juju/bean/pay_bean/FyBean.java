/*
 * Carries the fields of a payment order, all as strings: the merchant code, order id, amount,
 * dates, goods, notify URL and token.
 */
package com.lorlelin.juju.bean.pay_bean;

public class FyBean {
    public String backNotifyUrl;
    public String goodsDetail;
    public String goodsName;
    public String mchntCd;
    public String orderAmt;
    public String orderDate;
    public String orderId;
    public String orderTmEnd;
    public String orderTmStart;
    public String order_token;
}

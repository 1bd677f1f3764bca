/*
 * Pairs a payment type code with its display name; the constructor sets both.
 */
package com.lorlelin.juju.bean.pay_bean;

//支付方式选项
public class PayStateBean {
    public String type;
    public String name;

    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }
}

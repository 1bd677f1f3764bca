/*
 * Delivery header: courier company name, quantity string and tracking number string.
 */
package com.lorlelin.juju.bean.mod_bean;

public class ExpQsTitle {
    public  String delivery_company; //物流公司
    public  String quantity;
    public  String delivery_sn; //快递单号
}

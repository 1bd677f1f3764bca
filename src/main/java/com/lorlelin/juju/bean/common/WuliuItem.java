/*
 * Pairs a delivery company name with a delivery number, both strings.
 */
package com.lorlelin.juju.bean.common;

public class WuliuItem {
    public String deliveryCompany;
    public String deliverySn;

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }
}

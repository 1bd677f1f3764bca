/*
 * Holds the delivery details shown when placing an order: consignee, mobile, district, address,
 * express name, freight note and a new-customer flag. Each getter returns its public field as it
 * stands, so an unset string comes back null and an unset isNewCustomer comes back 0.
 */
package com.lorlelin.juju.bean.place_bean;

public class PlaceAddress {
    public String address;
    public String consignee;
    public String district;
    public String expressDeliveryName;
    public String freightDescription;
    public int isNewCustomer;
    public String mobile;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDistrict() {
        return district;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public String getMobile() {
        return mobile;
    }
}

/*
 * Holds one goods line of an order, with its gifts in a nested GiveView list, and is Serializable
 * so the whole line can be passed as one object. Each line holds name, maker, picture, dates,
 * specification, ordered and delivered quantities, selling and discount prices and a report link.
 * orderType is the only field with a setter.
 */
package com.lorlelin.juju.bean.goods;

import java.io.Serializable;
import java.util.List;

public class OrderGoods implements Serializable {
    public int deliveryQuantity;
    public double discountPrice;
    public String expirationTime;
    /**
     * Stays null until assigned, so check it before iterating the gifts.
     */
    public List<GiveView> giveaways;
    public int id;
    public String manufacturerName;
    public String name;
    public int orderType;
    public String picture;
    public String productionDate;
    public int quantity;
    public String reportUrl;
    public double sellingPrice;
    public String specification;

    public int getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    public int getId() {
        return id;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getName() {
        return name;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPicture() {
        return picture;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Must stay Serializable because OrderGoods holds a list of these; a non-serializable element
     * makes writing an OrderGoods throw NotSerializableException.
     */
    public static class GiveView implements Serializable {
        public String giftName;
        public int giftNumber;
        public double giftPrice;

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        public double getGiftPrice() {
            return giftPrice;
        }
    }
}

/*
 * Holds the money breakdown of an order being settled: the total, freight, and the parts taken off
 * by coupons, red packets, gold coins, promotions and single reductions, the credit figures, and
 * the amount to pay. It and its nested Option are Serializable, so the whole object can be
 * serialized, including its lists of Option and Integer. Each getter returns its field as it
 * stands. The lists are returned by reference, so a change made through them changes this object.
 */
package com.lorlelin.juju.bean.place_bean;

import java.io.Serializable;
import java.util.List;

public class PlaceAmount implements Serializable {
    public double accountAmount;
    /**
     * Held as an int, while activityDiscountList carries the Option entries, each an id and a
     * name.
     */
    public int activityDiscount;
    public List<Option> activityDiscountList;
    public double combinationSaleAmount;
    public double couponAmount;
    public double creditAmount;
    public double creditBalance;
    public int creditStatus;
    public double debitAmount;
    public double discountAmount;
    public double freightAmount;
    public double goldCoinAmount;
    public double hongbaoAmount;
    /**
     * An int like activityDiscount, with invoiceList holding the Option entries offered.
     */
    public int invoice;
    public List<Option> invoiceList;
    public String msg;
    public double payAmount;
    /**
     * An int code; paymentMethodList carries the codes as Integer values.
     */
    public int paymentMethod;
    public List<Integer> paymentMethodList;
    public double preferentialAmount;
    public double redPacketAmount;
    public double singleReduceAmount;
    public double totalAmount;

    public double getAccountAmount() {
        return accountAmount;
    }

    public int getActivityDiscount() {
        return activityDiscount;
    }

    public List<Option> getActivityDiscountList() {
        return activityDiscountList;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getCreditBalance() {
        return creditBalance;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public double getHongbaoAmount() {
        return hongbaoAmount;
    }

    public int getInvoice() {
        return invoice;
    }

    public List<Option> getInvoiceList() {
        return invoiceList;
    }

    public String getMsg() {
        return msg;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public List<Integer> getPaymentMethodList() {
        return paymentMethodList;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public double getSingleReduceAmount() {
        return singleReduceAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    //发票/活动优惠选项
    public static class Option implements Serializable {
        /**
         * Option is Serializable because PlaceAmount holds lists of it and is Serializable itself.
         * id is an int, and name is the text shown.
         */
        public int id;
        public String name;
    }
}

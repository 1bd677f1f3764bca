/*
 * Holds a flat snapshot of one order: many double amount fields, contact and address strings, int
 * codes for category, invoice, payment and status, and a list of WuliuItem entries. Every field is
 * public with a matching getter. Status is the only field that also has a setter, so a caller can
 * change an order's state in place and leave the rest of the object as it was.
 */
package com.lorlelin.juju.bean.common;

import java.util.List;

public class OrderCommon {
    public double accountAmount;
    public String address;
    public int category;
    public double combinationSaleAmount;
    public String consignee;
    public double couponAmount;
    public String createTime;
    public double creditAmount;
    /**
     * Amounts are doubles, so summing several discount or payment fields can carry binary rounding
     * error; round or format before comparing or displaying totals.
     */
    public double debitAmount;
    public double discountAmount;
    /**
     * An int code here, while OrderItem has a field of the same name that is a list of Invoice
     * objects; do not copy one into the other.
     */
    public int electronicInvoice;
    public double freightAmount;
    public double goldCoinAmount;
    public double hongbaoAmount;
    public int id;
    /**
     * Stays null until assigned, so iterating it needs a null check first.
     */
    public List<WuliuItem> logisticsinfo;
    public String mobile;
    public String orderNumber;
    public double paidAmount;
    public double payableAmount;
    public int payment;
    public int paymentMethod;
    public double preferentialAmount;
    public double redPacketAmount;
    public String referralUserId;
    public String remark;
    public int status;
    public double totalAmount;

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getAddress() {
        return address;
    }

    public int getCategory() {
        return category;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public String getConsignee() {
        return consignee;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getElectronicInvoice() {
        return electronicInvoice;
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

    public int getId() {
        return id;
    }

    public List<WuliuItem> getLogisticsinfo() {
        return logisticsinfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getPayment() {
        return payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * The only setter in the class; it lets callers update the order state without rebuilding or
     * replacing the object.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}

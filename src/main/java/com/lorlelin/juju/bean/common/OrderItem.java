/*
 * Holds one row of an order list: category, payment and status codes, the payable amount, an
 * optional transfer picture string and a list of invoice links. The check flag defaults to false
 * and, like status, has a setter, so both change in place on the same object.
 */
package com.lorlelin.juju.bean.common;

import java.util.List;

public class OrderItem {
    public int category;
    /**
     * Stays null until assigned; each Invoice carries only a link string.
     */
    public List<Invoice> electronicInvoice;
    /**
     * A String here, unlike the int id of OrderCommon, so ids from the two classes are not
     * directly comparable.
     */
    public String id;
    public String orderNumber;
    public double payableAmount;
    public int payment;
    public int paymentMethod;
    public int status;
    public String transferAccountPicture;
    /**
     * A local boolean that is not one of the order's data fields; it starts false on every new
     * instance.
     */
    public boolean check;

    public int getCategory() {
        return category;
    }

    public List<Invoice> getElectronicInvoice() {
        return electronicInvoice;
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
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

    public int getStatus() {
        return status;
    }

    public String getTransferAccountPicture() {
        return transferAccountPicture;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    //电子发票
    public static class Invoice {
        public String link;

        public String getLink() {
            return link;
        }
    }
}

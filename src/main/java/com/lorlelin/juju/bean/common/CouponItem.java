/*
 * A coupon as listed: amount and condition, validity dates, id, name, and receive and status
 * codes. Only receive and status have setters, so they are the values that change in place.
 */
package com.lorlelin.juju.bean.common;

public class CouponItem {
    /**
     * denomination is text while useCondition is a double, so comparing the two needs parsing.
     */
    public String denomination;
    public String description;
    public int id;
    public String name;
    public int receive;
    public int status;
    public double useCondition;
    public String useEndDate;
    public String useStartDate;

    public String getDenomination() {
        return denomination;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getReceive() {
        return receive;
    }

    public int getStatus() {
        return status;
    }

    public double getUseCondition() {
        return useCondition;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

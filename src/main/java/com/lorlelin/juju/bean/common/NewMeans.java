/*
 * Holds one record with string creation time, numerical value, order number and remark, plus an
 * int type. Values are read through public fields or getters, and there are no setters.
 */
package com.lorlelin.juju.bean.common;

public class NewMeans {
    public String create_time;
    public String numerical_value;
    public String orderNumber;
    public String remark;
    public int type;

    public String getCreate_time() {
        return create_time;
    }

    public String getNumerical_value() {
        return numerical_value;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}

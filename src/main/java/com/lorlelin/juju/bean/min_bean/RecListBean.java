/*
 * Holds one recharge option: its amount, a prize text and a click flag.
 */
package com.lorlelin.juju.bean.min_bean;

public class RecListBean {
    public boolean isClick;
    public String prize;
    public double recharge_amount;
}

/*
 * A goods name with its int sales volume and its double sales amount.
 */
package com.lorlelin.juju.bean.ywy;

public class XiaoliangBean {
    public String goods_name;
    public int sales_volume;
    public double sales_amount;
}

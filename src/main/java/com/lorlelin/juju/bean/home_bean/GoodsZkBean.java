/*
 * Holds one double discount; Goods.ladanInfo refers to it.
 */
package com.lorlelin.juju.bean.home_bean;

public class GoodsZkBean {
    public double discount;
}

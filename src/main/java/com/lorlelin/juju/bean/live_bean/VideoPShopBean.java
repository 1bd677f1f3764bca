/*
 * Holds one goods entry in which ids, sequence and quantity are strings while maximum and minimum
 * are int and price is a double, so parse quantity before comparing it with the limits.
 */
package com.lorlelin.juju.bean.live_bean;

public class VideoPShopBean {
    public int cartBasketStatus;
    public String expirationDate;
    public String goodsId;
    public String id;
    public String liveRoomId;
    public String manufacturerName;
    public int maximum;
    public int minimum;
    public String name;
    public double price;
    public String quantity;
    public String sequence;
    public String specification;
    public String thumbnail;
}

/*
 * One goods line of an order: article number, expiry, maker, packaging spec, picture, goods id,
 * name, price string, row id and quantity.
 */
package com.lorlelin.juju.bean.order_bean;

public class DriverOdelInfo {
    public String article_number;
    public String expiration_date; //过期时间
    public String manufacturer_name; //生产厂商
    public String specification; //包装规格
    public String picture;
    public int goods_id;
    public String name;
    public String goods_price;
    public int id;
    public int goods_quantity;
}

/*
 * Holds one config value: the post-purchase advertisement image URL string.
 */
package com.lorlelin.juju.bean.mod_bean;

public class GdelConfigBean {
    public  String buy_after_imageurl; //购买后广告图地址
}

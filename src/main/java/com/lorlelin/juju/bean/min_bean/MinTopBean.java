/*
 * Same shape as MenuItem: the name comes from the constructor and icon defaults to 0.
 */
package com.lorlelin.juju.bean.min_bean;

//我的页面订单入口
public class MinTopBean {
    public String name;
    public int icon;

    public MinTopBean(String name) {
        this.name = name;
    }
}

/*
 * Asset figures, all held as strings: balance, coupon, hongbao and point.
 */
package com.lorlelin.juju.bean.user_bean;

//我的资产 (allAmount)
public class AssetsBean {
    public String balance;
    public String coupon;
    public String hongbao;
    public String point;
}

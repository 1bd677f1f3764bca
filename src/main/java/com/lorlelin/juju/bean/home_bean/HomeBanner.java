/*
 * Serializable, so the whole banner can be passed as one object.
 */
package com.lorlelin.juju.bean.home_bean;

import java.io.Serializable;

//广告图
public class HomeBanner implements Serializable {
    public String img;
    public int type; //跳转类型 (BannerJumpUtil)
    public String url; //跳转地址
}

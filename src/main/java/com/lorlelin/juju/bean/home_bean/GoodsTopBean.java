/*
 * Wraps a single HomeBanner as specialPoster.
 */
package com.lorlelin.juju.bean.home_bean;

public class GoodsTopBean {
    public HomeBanner specialPoster;
}

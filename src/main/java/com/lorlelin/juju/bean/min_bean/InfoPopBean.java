/*
 * Pairs a display name with a url string.
 */
package com.lorlelin.juju.bean.min_bean;

public class InfoPopBean {
    public String name;
    public String url;
}

/*
 * Holds color, image and position as strings, with no methods.
 */
package com.lorlelin.juju.bean.home_bean;

public class HomeColorBean {
    public String color;
    public String img;
    public String position;
}

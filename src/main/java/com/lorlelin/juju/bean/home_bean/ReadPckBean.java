/*
 * Holds amount, id and points, all kept as strings.
 */
package com.lorlelin.juju.bean.home_bean;

public class ReadPckBean {
    public String amount;
    public String id;
    public String points;
}

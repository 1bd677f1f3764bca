/*
 * Holds one serial_number string and nothing else.
 */
package com.lorlelin.juju.bean.min_bean;

public class InfoBean {
    public String serial_number;
}

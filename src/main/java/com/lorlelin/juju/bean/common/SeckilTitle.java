/*
 * Pairs a description string with an int type, with no methods.
 */
package com.lorlelin.juju.bean.common;

public class SeckilTitle {
    public String desc;
    public int type;
}

/*
 * One delivery log entry holding a time string and message text.
 */
package com.lorlelin.juju.bean.mod_bean;

public class ExpQsList {
    public String time;
    public String message;
}

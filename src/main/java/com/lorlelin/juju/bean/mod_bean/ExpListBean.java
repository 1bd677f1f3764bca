/*
 * Serializable single tracking step holding date, time and description text.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.io.Serializable;

public class ExpListBean implements Serializable {
    public String date;
    public String time;
    public String explain;
}

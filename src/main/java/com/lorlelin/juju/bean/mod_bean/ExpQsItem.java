/*
 * One delivery: its header info, its log entries, and a click flag.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.util.List;

public class ExpQsItem {
    public ExpQsTitle info;
    public List<ExpQsList> log;
    public boolean isClick;
}

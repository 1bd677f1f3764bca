/*
 * A named search option with a check flag marking whether it is chosen.
 */
package com.lorlelin.juju.bean.base;

public class DiySearchItem {
    public boolean isCheck;
    public String name;
}

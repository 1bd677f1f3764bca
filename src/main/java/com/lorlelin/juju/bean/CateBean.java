/*
 * Holds a category's id and name with a check flag for marking it chosen.
 */
package com.lorlelin.juju.bean;

public class CateBean {
    public boolean isCheck;
    public String name;
    public int id;
}

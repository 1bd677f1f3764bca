/*
 * Pairs an int id with a name; the name can only be changed through its public field.
 */
package com.lorlelin.juju.bean.common;

//搜索提示项
public class ItemName {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}

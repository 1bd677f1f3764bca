/*
 * Immutable pair of text fields: the constructor sets both, and there are getters only, no
 * setters.
 */
package com.lorlelin.juju.bean.base;

//名称-值
public class NameVal {
    private String name;
    private String value;

    public NameVal(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

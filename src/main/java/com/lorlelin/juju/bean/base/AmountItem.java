/*
 * Immutable line of an amount breakdown: its label, sign type and value are set once by the
 * constructor and only read after that.
 */
package com.lorlelin.juju.bean.base;

//金额明细行: type 1加 -1减 0无符号
public class AmountItem {
    private String name;
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}

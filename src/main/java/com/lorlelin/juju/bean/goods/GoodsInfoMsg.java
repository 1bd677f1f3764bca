/*
 * Holds a detail string and a lable string, with no methods.
 */
package com.lorlelin.juju.bean.goods;

public class GoodsInfoMsg {
    public String detail;
    public String lable;
}

/*
 * A goods name with its two commission values, both held as strings.
 */
package com.lorlelin.juju.bean.ywy;

public class TichengBean {
    public String goods_name;
    public String total; //比例提成
    public String number; //数量提成
}

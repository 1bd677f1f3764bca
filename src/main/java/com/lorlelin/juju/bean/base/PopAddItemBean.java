/*
 * Two text fields, set once by the constructor and read directly.
 */
package com.lorlelin.juju.bean.base;

//加购弹窗的信息行
public class PopAddItemBean {
    public String Key;
    public String Msg;

    public PopAddItemBean(String key, String msg) {
        Key = key;
        Msg = msg;
    }
}

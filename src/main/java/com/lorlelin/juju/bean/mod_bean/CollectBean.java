/*
 * Carries a goods id, type and number; the constructor takes type before number.
 */
package com.lorlelin.juju.bean.mod_bean;

public class CollectBean {

    public int goodsId;
    public int number;
    public int type;

    public CollectBean(int goodsId, int type, int number) {
        this.goodsId = goodsId;
        this.type = type;
        this.number = number;
    }
}

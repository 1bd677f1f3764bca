/*
 * Names one chosen gift by its combination id and its int goods id.
 */
package com.lorlelin.juju.bean.place_bean;

//满赠: 选中的赠品 (full_combination_gift_select)
public class GiftPost {
    public String combinationId;
    public int goodsId;
}

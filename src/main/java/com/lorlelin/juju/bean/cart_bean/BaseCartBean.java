/*
 * A list row whose itemType lets a multi-type adapter choose its layout; baseBean carries the
 * row's data, to be cast according to the type.
 */
package com.lorlelin.juju.bean.cart_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//购物车组合列表的一行: 21商品 23赠品 24赠品池
public class BaseCartBean implements MultiItemEntity {
    public int itemType;
    public Object baseBean;

    public BaseCartBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

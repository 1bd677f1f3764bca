/*
 * Holds one row of a multi-type list. The constructor fixes type and getItemType returns that same
 * value, so the row's layout kind never changes after creation. Callers fill goodsList or
 * recommendPic afterwards.
 */
package com.lorlelin.juju.bean.home_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

//首页底部列表的一行: 图片或商品
public class HomeButListBase implements MultiItemEntity {
    public int type;
    public Goods goodsList;
    public List<HomeBanner> recommendPic;

    public HomeButListBase(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

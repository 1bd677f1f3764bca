/*
 * Holds six separate Goods lists; any list left unassigned stays null, so check each before
 * iterating.
 */
package com.lorlelin.juju.bean.home_bean;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

//首页活动楼层
public class HomeXItem {
    public List<Goods> flashSaleData;
    public List<Goods> specialFlash;
    public List<Goods> promotional;
    public List<Goods> groupPurchaseData;
    public List<Goods> jingpinProduct;
    public List<Goods> hotProduct;
}

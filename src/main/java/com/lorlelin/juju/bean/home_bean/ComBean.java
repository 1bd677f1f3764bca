/*
 * Names a group of Goods with a string price and time, plus int minimum, maximum and num.
 */
package com.lorlelin.juju.bean.home_bean;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

public class ComBean {
    public int id;
    public List<Goods> items;
    public String mark;
    public int maximum;
    public int minimum;
    public String name;
    public int num;
    public String price;
    public String time;
}

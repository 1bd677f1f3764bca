/*
 * Pairs a code string with one SeckillItem.Goods entry, not the goods package Goods.
 */
package com.lorlelin.juju.bean.common;

//秒杀抢购中的请求
public class SeckillCode {
    public String code;
    public SeckillItem.Goods goods;
}

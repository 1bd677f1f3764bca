package com.lorlelin.juju.bean.common;

public class HomeItem {
    public String img;
    public String title; //名称 (首页入口)
    public int type; //跳转类型 (BannerJumpUtil)
    public String url; //跳转地址
}

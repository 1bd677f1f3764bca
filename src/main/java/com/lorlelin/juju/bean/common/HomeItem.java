package com.lorlelin.juju.bean.common;

public class HomeItem {
    public String img;
    public int type; //跳转类型 (BannerJumpUtil)
    public String url; //跳转地址
}

package com.lorlelin.juju.bean.base;

import com.lorlelin.juju.bean.home_bean.HomeBanner;

import java.util.List;

//分页列表
public class XPageList<T> {
    public int current_page;
    public int last_page;
    public int pageNumber;
    public int totalPage;
    public int type;
    public List<T> list;
    // a combination sale's time left (RelationDetailActivity): the server's time now and the sale's end, in ms
    public long now;
    public long endTime;
    // a special district's first page: its header (banner, img; imgs of a coupon zone) and its zone's tag_id / pageType
    public List<HomeBanner> banner;
    public String img;
    public List<String> imgs;
    public int tag_id;
    public String pageType;
}

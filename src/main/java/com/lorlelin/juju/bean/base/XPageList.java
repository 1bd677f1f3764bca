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
    //活动的剩余时间(组合购): 服务器的当前时间和结束时间,毫秒
    public long now;
    public long endTime;
    // a special district's first page: its header (banner, img; imgs of a coupon zone) and its zone's tag_id / pageType
    public List<HomeBanner> banner;
    public String img;
    public List<String> imgs;
    public int tag_id;
    public String pageType;
}

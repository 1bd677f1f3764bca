package com.lorlelin.juju.bean.base;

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
}

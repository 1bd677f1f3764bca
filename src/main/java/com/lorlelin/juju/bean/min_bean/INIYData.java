package com.lorlelin.juju.bean.min_bean;

import java.util.ArrayList;
import java.util.List;

//业务员我的页面固定菜单
public class INIYData {

    //订单入口 (订单列表的标签)
    public static List<MenuItem> getMinyOrder() {
        List<MenuItem> list = new ArrayList<>();
        for (String name : new String[]{"全部", "待付款", "待完成", "已完成"}) {
            list.add(new MenuItem(name));
        }
        return list;
    }

    //功能菜单 (由业务员页面接入时填写)
    public static List<MenuItem> getMinyBut() {
        return new ArrayList<>();
    }
}

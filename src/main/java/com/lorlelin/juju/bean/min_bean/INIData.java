package com.lorlelin.juju.bean.min_bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

//我的页面固定菜单
public class INIData {

    //订单入口 (我的订单的标签)
    public static List<MinTopBean> getMinTop(Context context) {
        List<MinTopBean> list = new ArrayList<>();
        for (String name : new String[]{"待付款", "待完成", "已完成", "已取消", "全部"}) {
            list.add(new MinTopBean(name));
        }
        return list;
    }

    //资产
    public static List<AssetsItem> getMinZc() {
        List<AssetsItem> list = new ArrayList<>();
        for (String name : new String[]{"余额", "优惠券", "红包", "积分"}) {
            list.add(new AssetsItem(name));
        }
        return list;
    }

    //常用功能 (由我的页面接入时填写)
    public static List<MenuItem> getMinCenter() {
        return new ArrayList<>();
    }

    //其他功能 (由我的页面接入时填写)
    public static List<MenuItem> getMinBut() {
        return new ArrayList<>();
    }
}

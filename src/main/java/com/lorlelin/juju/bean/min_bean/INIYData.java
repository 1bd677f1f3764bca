/*
 * Builds fixed menus from hard-coded labels: four order tabs and eleven function entries, as new
 * MenuItem lists on each call.
 */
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

    //功能菜单 (我的页面 MineFragment 按位置打开对应页面)
    public static List<MenuItem> getMinyBut() {
        // Entry order follows the array, so inserting a label shifts the index of every later
        // entry.
        List<MenuItem> list = new ArrayList<>();
        for (String name : new String[]{"位置上报", "签到记录", "客户订单", "会员销量", "商品销量", "业务员统计", "商品提成",
                "销售榜", "业务员商品", "代客上传资质", "修改密码"}) {
            list.add(new MenuItem(name));
        }
        return list;
    }
}

/*
 * Builds the fixed menus of a profile page from hard-coded labels, with no network or storage
 * access. Each call creates a fresh ArrayList, so callers may modify the result without affecting
 * later calls, and entries keep the order of their literal arrays.
 */
package com.lorlelin.juju.bean.min_bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

//我的页面固定菜单
public class INIData {

    //订单入口 (我的订单的标签)
    public static List<MinTopBean> getMinTop(Context context) {
        // Yields five MinTopBean entries, each with icon left at 0.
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

    //常用功能 (MineFragment opens each by its name)
    public static List<MenuItem> getMinCenter() {
        return menu("充值", "积分兑换红包", "账期合同", "线下订单", "我的收藏", "常购清单", "我的求购", "上传资质");
    }

    //其他功能 (MineFragment opens each by its name)
    public static List<MenuItem> getMinBut() {
        return menu("我要反馈", "商品资料", "药学习", "修改密码", "幸运抽奖");
    }

    /**
     * Shared by the two menu methods; icon stays 0 because MenuItem's constructor sets only the
     * name, so callers assign icons after building.
     */
    private static List<MenuItem> menu(String... names) {
        List<MenuItem> list = new ArrayList<>();
        for (String name : names) {
            list.add(new MenuItem(name));
        }
        return list;
    }
}

/*
 * The constructor sets the name only; icon keeps its default 0 until assigned.
 */
package com.lorlelin.juju.bean.min_bean;

//我的页面菜单项
public class MenuItem {
    public String name;
    public int icon;

    public MenuItem(String name) {
        this.name = name;
    }
}

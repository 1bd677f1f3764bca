/*
 * The constructor sets only menuName; value stays null until assigned directly.
 */
package com.lorlelin.juju.bean.min_bean;

//我的资产项
public class AssetsItem {
    public String menuName;
    public String value;

    public AssetsItem(String menuName) {
        this.menuName = menuName;
    }
}

/*
 * Takes title and type in its constructor; isChack starts false.
 */
package com.lorlelin.juju.bean.home_bean;

//首页底部标签
public class HomeButTitleInfo {
    public String title;
    public int type;
    public boolean isChack;

    public HomeButTitleInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }
}

/*
 * Bundles the home page lists: the top menu, several HomeBanner groups, HomeItem content and entry
 * lists, and recommended pictures.
 */
package com.lorlelin.juju.bean.home_bean;

import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.bean.common.HomeNav;

import java.util.List;

//首页数据
public class NewHomeItem {
    public List<HomeNav> app_top_menu;
    public List<HomeBanner> indexTopApp;
    public List<HomeBanner> banner;
    public List<HomeItem> index_content;
    public List<HomeItem> app_entry;
    /**
     * Stored apart from app_entry, so it need not match that list's size.
     */
    public int app_entry_num;
    public List<HomeBanner> mainpushappA;
    public List<HomeBanner> mainpushmiddle;
    public List<HomeBanner> recommendPic;

    public int getApp_entry_num() {
        return app_entry_num;
    }
}

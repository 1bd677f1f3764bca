/*
 * Set once by the constructor; type and url have getters, while title and cover are read as
 * fields.
 */
package com.lorlelin.juju.bean.common;

//商品详情轮播: 1视频 2图片
public class GoodsMedia {
    public int type;
    public String title;
    public String url;
    public String cover;

    public GoodsMedia(int type, String title, String url, String cover) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

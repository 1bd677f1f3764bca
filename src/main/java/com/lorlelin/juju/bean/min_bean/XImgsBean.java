/*
 * Holds one entry of the upload grid. Each constructor sets only one field, so the other keeps its
 * default of null or false.
 */
package com.lorlelin.juju.bean.min_bean;

//上传图片: type true 为添加按钮
public class XImgsBean {
    public String imgPath;
    public boolean type;

    public XImgsBean(boolean type) {
        this.type = type;
    }

    public XImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }
}

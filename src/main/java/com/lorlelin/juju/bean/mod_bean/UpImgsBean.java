/*
 * Image upload slot holding a path and a boolean type; the boolean and no-arg constructors set the
 * path to empty, while the path constructor leaves type false.
 */
package com.lorlelin.juju.bean.mod_bean;

public class UpImgsBean {

    public String imgPath;
    public boolean type;

    public UpImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public UpImgsBean(boolean type) {
        this.type = type;
        imgPath = "";
    }

    public UpImgsBean() {
        imgPath = "";
    }
}

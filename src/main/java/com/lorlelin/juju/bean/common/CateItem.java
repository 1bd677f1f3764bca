package com.lorlelin.juju.bean.common;

public class CateItem {
    public String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}

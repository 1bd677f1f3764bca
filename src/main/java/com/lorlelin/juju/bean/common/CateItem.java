/*
 * A category's id and name; only the name has a getter.
 */
package com.lorlelin.juju.bean.common;

public class CateItem {
    public int id;
    public String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}

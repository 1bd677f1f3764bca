/*
 * Serializable checkable option: a title, empty by default, and a selected flag that starts false.
 */
package com.lorlelin.juju.bean.order_bean;

import java.io.Serializable;

public class CheckBean implements Serializable {
    public String check_title = "";
    public boolean isCheck;

    public CheckBean(String name) {
        this.check_title = name;
    }

    public CheckBean() {

    }
}

/*
 * Wraps a list of HomeItem, returned as is and possibly null.
 */
package com.lorlelin.juju.bean.common;

import java.util.List;

public class HomeUnit {
    public List<HomeItem> items;

    public List<HomeItem> getItems() {
        return items;
    }
}

/*
 * Holds a generic page of T items with the current page number and total page count.
 */
package com.lorlelin.juju.bean.home_bean;

import java.util.List;

public class PageList<T> {
    public List<T> list;
    public int pageNumber;
    public int totalPage;
}

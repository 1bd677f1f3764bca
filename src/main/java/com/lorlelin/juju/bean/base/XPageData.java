/*
 * Page numbers, a total count and this page's items of type T.
 */
package com.lorlelin.juju.bean.base;

import java.util.List;

//分页 (业务员接口)
public class XPageData<T> {
    public int current_page;
    public int last_page;
    public int total;
    public List<T> data;
}

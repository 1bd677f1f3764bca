/*
 * Wraps one page of T in data; getData returns the list as is.
 */
package com.lorlelin.juju.bean.base;

import java.util.List;

//分页结果
public class PageResult<T> {
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}

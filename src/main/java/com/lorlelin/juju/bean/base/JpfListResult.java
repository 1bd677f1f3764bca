/*
 * Wraps a list of T; getList returns it as is, possibly null.
 */
package com.lorlelin.juju.bean.base;

import java.util.List;

//列表结果
public class JpfListResult<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}

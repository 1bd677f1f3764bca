/*
 * Carries a column type, a customizedLabel code and goods ids as strings.
 */
package com.lorlelin.juju.bean.common;

import java.util.List;

public class PostGoods {
    public int columnType;
    public int customizedLabel;
    public List<String> goodsIdList;
}

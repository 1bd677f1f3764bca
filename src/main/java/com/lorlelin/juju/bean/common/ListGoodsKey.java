/*
 * Holds one page of goods ids: pageNumber and totalPage describe paging, and each nested Item
 * carries only a goodsId.
 */
package com.lorlelin.juju.bean.common;

import java.util.List;

public class ListGoodsKey {
    public int pageNumber;
    public int totalPage;
    public List<ListGoodsKey.Item> list;

    public List<ListGoodsKey.Item> getList() {
        return list;
    }

    public static class Item {
        public int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}

/*
 * Holds a name and value pair; GoodsDetail keeps a list of these in desc_r.
 */
package com.lorlelin.juju.bean.goods;

public class GoodsDetailDesc {
    public String name;
    public String value;
}

/*
 * Serializable pair of an int goods_id and an int is_presale.
 */
package com.lorlelin.juju.bean.goods;

import java.io.Serializable;

public class GoodsGo implements Serializable {
    public int goods_id;
    public int is_presale;
}

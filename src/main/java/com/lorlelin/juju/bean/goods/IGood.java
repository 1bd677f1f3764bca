/*
 * Lists the read-only values a buyable goods type must supply; ActivitGoods implements it by
 * mapping each method onto one of its fields.
 */
package com.lorlelin.juju.bean.goods;

//可加购的商品 (NewBuyGoodsDialog)
public interface IGood {
    int getGoodsId();

    int getCartBasketType();

    String getImg();

    String getName();

    String getManufacturerName();

    String getSpecification();

    String getUnit();

    double getMinNum();

    double getBuyMax();

    //1 限购
    int Restriction();

    String getDateTime();

    boolean isPriceEnable();

    double getBuyPrice();
}

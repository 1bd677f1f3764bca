/*
 * Goods search conditions that serialize themselves: toString turns the public fields into JSON
 * with fastjson. saveInitValue stores that text, so a later toString can be compared against
 * getOldString().
 */
package com.lorlelin.juju.bean.common;

import com.alibaba.fastjson.JSON;

//商品搜索条件
public class GoodsWords {
    public String brandId;
    public int cateLevel;
    public String cateName;
    public int cateParentId;
    public String categoryLabel;
    public String chineseHerb;
    public int clinicCategoryId;
    public int columnType;
    public String containEphedra;
    public int customizedLabel;
    public String dosageForm;
    public String keyWords;
    public String label;
    public String manufacturer;
    /**
     * These two ids default to -1 rather than 0.
     */
    public int newCategoryLabelId = -1;
    public int pharmaCategoryId = -1;
    public String preferential;
    public int searchType;
    public int sortOrder;
    public int sortType;
    public String specialSale;
    public String specification;
    public String spwName;
    private transient String oldString; //saveInitValue 时的条件

    public String getOldString() {
        return oldString;
    }

    //记下当前条件, 以便比较是否改变
    public void saveInitValue() {
        // Before the first call getOldString() is null, so it equals no toString result.
        oldString = toString();
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}

/*
 * Serializable, so a query can be put into an Intent or Bundle as is.
 */
package com.lorlelin.juju.bean.base;

import java.io.Serializable;
import java.util.List;

//专区查询条件
public class PostDiy implements Serializable {
    public int specialDistrictId;
    public String keyWords;
    public List<String> cties; //省 市 区
}

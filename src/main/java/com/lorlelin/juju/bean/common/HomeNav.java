/*
 * Serializable menu entry whose fields keep their upper-case names.
 */
package com.lorlelin.juju.bean.common;

import java.io.Serializable;

//首页顶部菜单
public class HomeNav implements Serializable {
    public String NAME;
    public int TYPE; //0 1 更多, 其他 专区
    public int SPECIAL_DISTRICT_ID;
}

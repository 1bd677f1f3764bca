/*
 * Serializable merchant document search filter; page size defaults to 30, type to -1, and every
 * text filter to an empty string.
 */
package com.lorlelin.juju.bean.order_bean;

import java.io.Serializable;

//商家单据搜索条件类
public class PostSearch implements Serializable {

    public int page_size = 30; //页容量
    /**
     * 单据类型
     */
    public int type = -1;
    public String string_type = "";//联采状态
    public String edt_dwm = ""; //编码或名称
    public String edt_ddh = ""; //单号
    public String start_time = "";
    public String end_time = "";

}

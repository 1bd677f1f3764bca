package com.lorlelin.juju.bean.ywy;

import java.io.Serializable;

//业务员搜索条件类
public class PostSearchBean implements Serializable {
    public int page = 1;
    public int page_size = 20; //页容量
    /**
     * Every field has a non-null start, since the requests send each value's toString().
     */
    public String edt_string = ""; //名称
    public String start_time = "";
    public String end_time = "";
    public Integer address_province = 0;
    public Integer address_city = 0;
    public Integer address_area = 0;
    public String address_type = ""; //地区类型
    public int limit = 20; //榜单条数
    public String sortField = "";
    public String sortOrder = "";
    public String goods_name = "";
    public String lable = "";
    public String number_sort = "";
    public String total_sort = "";
    public int order_type;
    public String order_ddh = ""; //订单号
    public String hy_name = ""; //会员名
    public String ywy_name = ""; //业务员名
}

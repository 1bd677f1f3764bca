/*
 * Serializable order list entry carrying the ERP order number, merchant, goods ids and pictures,
 * payment fields, ids, submit time, amount and a selection flag.
 */
package com.lorlelin.juju.bean.order_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverOrderBean implements Serializable {

    public String order_number; //订单ERP编号

    public String business_name;//商家名称

    /**
     * Both goods lists start as empty ArrayLists, so a new instance can be appended to without a
     * null check.
     */
    public List<Integer> goods_ids = new ArrayList<>();

    public List<String> goods_pictures = new ArrayList<>();

    public int pay_status; //订单状态

    public String pay_number;

    public String pay_time; //支付时间
    public String pay_amount; //应付金额
    public int check_user_id;

    public String type;

    public int id; //单据id
    public int user_id; //用户

    public String erp_time; //提交时间
    public String order_amount;
    public boolean isCheck; //是否选中


}

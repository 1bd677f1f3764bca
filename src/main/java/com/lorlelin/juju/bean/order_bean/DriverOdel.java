/*
 * Order header inside DriverOrderDelBean: payment status, order and payment numbers, amount
 * strings, merchant name, user and ERP ids, and time strings.
 */
package com.lorlelin.juju.bean.order_bean;

public class DriverOdel {
    public int pay_status;
    public String order_number;
    public String order_amount;
    public int user_id;
    public String business_name; //商家名称
    public String create_time; //订单创建时间
    public String type;
    public String erp_order_id;
    public String pay_number;
    public int id;
    public String pay_time; //支付时间
    public String pay_amount; //应付金额
    public String update_time; //订单更新时间
}

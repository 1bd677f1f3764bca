/*
 * Holds the user name, rank name and icon, group name and commission, all as strings.
 */
package com.lorlelin.juju.bean.user_bean;

//业务员账号 (salesman_msg)
public class YwyUserInfoBean {
    public String user_name;
    public String rank_name;
    public String rank_icon;
    public String group_name;
    public String draw_commission; //可提现佣金
}

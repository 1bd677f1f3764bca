/*
 * One history row: business name, address and creation time, all strings.
 */
package com.lorlelin.juju.bean.ywy;

public class DakaHisBean {
    public String business_name;
    public String address;
    public String create_time;
}

/*
 * Delivery route info: order time, expected time and a list of freight lines.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.util.List;

public class XluBean {
    public String order_time;
    public String expected_time;
    public List<XluLineBean> freight_line;
}

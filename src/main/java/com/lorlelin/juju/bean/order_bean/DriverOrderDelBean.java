/*
 * Order detail response pairing the order header with its goods lines.
 */
package com.lorlelin.juju.bean.order_bean;

import java.util.List;

public class DriverOrderDelBean {
    public List<DriverOdelInfo> orderInfo;
    public DriverOdel order;
}

/*
 * A per-salesman statistics row, all strings: name, department, buyers, sales and commission.
 */
package com.lorlelin.juju.bean.ywy;

public class StaBean {
    public String buyerCount;
    public String department;
    public String salesVolume;
    public String salesmanName;
    public String tal_commission;
}

/*
 * A list of BangItemBean rows with the overall commission and sales totals.
 */
package com.lorlelin.juju.bean.ywy;

import java.util.List;

public class RankRoot {
    public List<BangItemBean> list;
    public double total_commission;
    public double total_sales;
}

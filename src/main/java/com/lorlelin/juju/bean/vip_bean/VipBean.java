/*
 * Holds the current rank name and, in a nested type, that rank's icon URL.
 */
package com.lorlelin.juju.bean.vip_bean;

//会员等级 (userRank)
public class VipBean {
    public String current_rank_name;
    public RankInfo current_rank_info;

    public static class RankInfo {
        public String icon_url;
    }
}

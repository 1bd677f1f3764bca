/*
 * Holds title and image strings plus an int specialDistrictId.
 */
package com.lorlelin.juju.bean.home_bean;

public class HomeDiyTitle {
    public String title;
    public String img;
    public int specialDistrictId;
}

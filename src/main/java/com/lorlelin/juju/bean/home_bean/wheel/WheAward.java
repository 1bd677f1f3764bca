/*
 * Holds description, image and name strings for one award entry.
 */
package com.lorlelin.juju.bean.home_bean.wheel;

public class WheAward {
    public String des;
    public String img;
    public String name;
}

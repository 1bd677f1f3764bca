/*
 * Holds time, image, name and sys_des strings, with get_time kept as text.
 */
package com.lorlelin.juju.bean.home_bean.wheel;

public class WheMy {
    public String get_time;
    public String img;
    public String name;
    public String sys_des;
}

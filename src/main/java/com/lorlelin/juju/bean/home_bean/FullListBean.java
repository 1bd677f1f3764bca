/*
 * Serializable entry with id, name, description, and start and end times kept as strings.
 */
package com.lorlelin.juju.bean.home_bean;

import java.io.Serializable;

public class FullListBean implements Serializable {
    public String describe;
    public String end_time;
    public int id;
    public String name;
    public String start_time;
}

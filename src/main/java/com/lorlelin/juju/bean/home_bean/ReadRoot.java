/*
 * Combines an image, a point string, ReadPckBean packets and ReadPckTxtBean rule lines.
 */
package com.lorlelin.juju.bean.home_bean;

import java.util.List;

public class ReadRoot {
    public String image;
    public List<ReadPckBean> packet;
    public String point;
    public List<ReadPckTxtBean> rule;
}

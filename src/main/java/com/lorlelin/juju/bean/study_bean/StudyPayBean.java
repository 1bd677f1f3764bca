/*
 * Course details: the name, cover and description, the lecturer with an avatar and a description,
 * and the video address.
 */
package com.lorlelin.juju.bean.study_bean;

public class StudyPayBean {
    public String avatar;
    public String cover;
    public String description;
    public String lecturer;
    public String lecturer_description;
    public String name;
    public String video; //视频地址 (VideoPlayerManager)
}

/*
 * A selectable entry: an id, a title and an isCheck flag.
 */
package com.lorlelin.juju.bean.study_bean;

public class StudyFenjiBean {
    public String id;
    public String title;
    public boolean isCheck;
}

/*
 * A tab entry with an id, a name and an isCheck flag for selection.
 */
package com.lorlelin.juju.bean.study_bean;

public class StudyTabBean {
    public String id;
    public String name;
    public boolean isCheck;
}

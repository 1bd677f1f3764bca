/*
 * A course entry with an id, title and cover. It is Serializable so it can be serialized whole.
 */
package com.lorlelin.juju.bean.study_bean;

import java.io.Serializable;

public class StudyBean implements Serializable {
    public String id;
    public String title;
    public String cover;
}

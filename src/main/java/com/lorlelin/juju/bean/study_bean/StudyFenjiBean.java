package com.lorlelin.juju.bean.study_bean;

public class StudyFenjiBean {
    public String id;
    public boolean isCheck;
}

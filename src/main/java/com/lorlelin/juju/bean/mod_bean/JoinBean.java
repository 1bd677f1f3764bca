package com.lorlelin.juju.bean.mod_bean;

//加盟专区
public class JoinBean {
}

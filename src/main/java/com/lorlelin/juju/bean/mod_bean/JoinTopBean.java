package com.lorlelin.juju.bean.mod_bean;

//加盟模块
public class JoinTopBean {

}

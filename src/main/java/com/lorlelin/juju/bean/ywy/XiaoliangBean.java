package com.lorlelin.juju.bean.ywy;

public class XiaoliangBean {
}

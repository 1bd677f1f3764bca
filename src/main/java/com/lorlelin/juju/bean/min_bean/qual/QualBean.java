/*
 * Holds the qualification response: a type string, lists of expired and soon-expiring QualMsg
 * entries, a status name, a submit-button flag, the authentication record, and four QualItemBean
 * requirement lists for pharmacy, clinic, business company and chain company, each tagged with a
 * Label annotation.
 */
package com.lorlelin.juju.bean.min_bean.qual;

import annotations.Label;

import java.util.List;

//资质认证返回
public class QualBean {
    public String type;
    public List<QualMsg> expire;
    public List<QualMsg> expireWill;
    public String expireStatusName;
    public boolean submitButton;
    public AuthenticationBean authentication;


    // 药店
    @Label(value = "药店")
    public List<QualItemBean> pharmacy;

    // 诊所
    @Label(value = "诊所")
    public List<QualItemBean> clinic;

    // 商业公司
    @Label(value = "商业公司")
    public List<QualItemBean> business;

    // 连锁公司
    @Label(value = "连锁公司")
    public List<QualItemBean> chain;

}

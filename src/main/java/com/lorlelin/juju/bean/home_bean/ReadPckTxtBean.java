/*
 * Wraps one content string; ReadRoot lists these as rule.
 */
package com.lorlelin.juju.bean.home_bean;

public class ReadPckTxtBean {
    public String content;
}

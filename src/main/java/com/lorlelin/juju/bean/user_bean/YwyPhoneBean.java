/*
 * Holds a mobile number and a username, both strings.
 */
package com.lorlelin.juju.bean.user_bean;

public class YwyPhoneBean {
    public String mobile;
    public String username;
}

/*
 * Carries a single button message string and no other state.
 */
package com.lorlelin.juju.bean.mod_bean;

public class JoinButBean {
    public String butMsg;
}

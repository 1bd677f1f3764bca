/*
 * Pairs an int is_tag flag with a message string.
 */
package com.lorlelin.juju.bean.home_bean;

public class JudgePass {
    public int is_tag;
    public String msg;
}

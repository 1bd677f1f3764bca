/*
 * Pairs an int fail_code with a nested Info holding an amount string.
 */
package com.lorlelin.juju.bean.live_bean;

public class VideoRedBean {
    public int fail_code;
    public Info info;

    public static class Info {
        public String amount;
    }
}

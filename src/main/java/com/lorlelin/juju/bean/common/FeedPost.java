/*
 * Feedback post: text, phone number, a picture list and an int type.
 */
package com.lorlelin.juju.bean.common;

import java.util.List;

public class FeedPost {
    public String content;
    public String mobile;
    public List<String> picture;
    public int type;
}

/*
 * A hot search word entry: display text, keywords, id and a type held as text, with getters only.
 */
package com.lorlelin.juju.bean.common;

public class HotWord {
    public String hotWords;
    public int id;
    public String keywords;
    public String type;

    public String getHotWords() {
        return hotWords;
    }

    public int getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getType() {
        return type;
    }
}

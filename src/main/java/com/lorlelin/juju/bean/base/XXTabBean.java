/*
 * Serializable, but serializing a bean fails unless data also holds a Serializable object.
 */
package com.lorlelin.juju.bean.base;

import java.io.Serializable;

//标签页
public class XXTabBean implements Serializable {
    public String name;
    public boolean isCheck;
    public Object data; //StudyBean 或 PostSearchBean

    /**
     * The no-arg form leaves name null.
     */
    public XXTabBean() {
    }

    public XXTabBean(String name) {
        this.name = name;
    }
}

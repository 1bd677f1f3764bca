/*
 * Read-only envelope: a code, a message and a payload of type T, each behind a getter with no
 * setter.
 */
package com.lorlelin.juju.bean.base;

//接口返回外壳 (ApiRequests)
public class ResponseData<T> {
    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}

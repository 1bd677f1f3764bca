/*
 * Generic envelope: a status code, a message and a payload typed by T.
 */
package com.lorlelin.juju.bean.base;

//接口返回外壳 (HttpClient)
public class HttpRoot<T> {
    public int code;
    public String message;
    public T content;
}

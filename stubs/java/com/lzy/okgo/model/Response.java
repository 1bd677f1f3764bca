// Stand-in for OkGo's Response (com.lzy.okgo.model, not served): the outcome of a request, its parsed body or its error.
package com.lzy.okgo.model;

public class Response<T> {
    protected T body;
    protected Throwable throwable;
    protected int code;

    public static <T> Response<T> success(int code, T body) {
        Response<T> r = new Response<>();
        r.code = code;
        r.body = body;
        return r;
    }

    public static <T> Response<T> error(int code, Throwable throwable) {
        Response<T> r = new Response<>();
        r.code = code;
        r.throwable = throwable;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }
}

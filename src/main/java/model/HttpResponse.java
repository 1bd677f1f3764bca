package model;

import com.lzy.okgo.model.Response;

/**
 * What HttpCallback hands to its hooks: the parsed body (also when the server answers a code other
 * than 200), and the error, whose message is the server's message.
 */
public class HttpResponse<T> extends Response<T> {

    public HttpResponse(T body, Throwable error, int code) {
        this.body = body;
        this.throwable = error;
        this.code = code;
    }
}

// Stand-in for OkGo (com.lzy.okgo, not served): the entry point of the request layer over OkHttp.
// One client for every request; with the system property juju.server set (e.g. http://127.0.0.1:8080)
// each request goes to that address with its path and query kept, unset URLs go out as written.
package com.lzy.okgo;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request.Builder builder = chain.request().newBuilder().url(redirect(chain.request().url()));
        for (Map.Entry<String, String> e : commonHeaders.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return chain.proceed(builder.build());
    }).build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    private static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty("juju.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}

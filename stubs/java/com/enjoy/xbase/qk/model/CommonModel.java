// Stand-in for enjoy xbase's CommonModel (com.enjoy.xbase.qk.model, not served): a request sent over
// OkHttp (OkGo's client, so juju.server and the common headers apply). Any answer with a 2xx status is
// parsed into the callback's declared type and goes to onSuccess; a failed call or another status goes to
// onError with the server's "message" when the body has one. Both on the main thread.
package com.enjoy.xbase.qk.model;

import android.os.Handler;
import android.os.Looper;

import com.enjoy.xbase.qk.bean.ERR;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import callback.ResponseCallback;
import net.ApiRequest;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonModel implements ApiRequest {
    public enum Method { GET, POST }

    public enum ContentType { form, json }

    private static final Gson GSON = new Gson();
    private Method method = Method.GET;
    private ContentType contentType = ContentType.form;
    private String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag, int time) {
    }

    /** A null value is left out of the request. */
    public void put(String key, Object value) {
        if (value == null) {
            params.remove(key);
            return;
        }
        params.put(key, value);
    }

    /** The parameters as one JSON object (the body of a json request). */
    public String toJson() {
        return GSON.toJson(params);
    }

    @Override
    public <T> void submit(final ResponseCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        OkGo.getInstance().getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ERR err = new ERR(-1, e.getMessage());
                main.post(() -> callback.onError(err));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                response.close();
                try {
                    if (response.isSuccessful()) {
                        final T data = GSON.fromJson(body, type);
                        main.post(() -> callback.onSuccess(data));
                        return;
                    }
                    JsonObject json = GSON.fromJson(body, JsonObject.class);
                    body = json.has("message") ? json.get("message").getAsString() : response.message();
                } catch (RuntimeException e) {
                    body = e.getMessage();
                }
                final ERR err = new ERR(code, body);
                main.post(() -> callback.onError(err));
            }
        });
    }

    private Request build() {
        Request.Builder builder = new Request.Builder();
        if (method == Method.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                for (Object v : values(e.getValue())) {
                    query.addQueryParameter(e.getKey(), text(v));
                }
            }
            return builder.url(query.build()).build();
        }
        RequestBody body;
        if (contentType == ContentType.json) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson());
        } else if (params.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                for (Object v : values(e.getValue())) {
                    if (v instanceof File) {
                        multipart.addFormDataPart(e.getKey(), ((File) v).getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), (File) v));
                    } else {
                        multipart.addFormDataPart(e.getKey(), text(v));
                    }
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                for (Object v : values(e.getValue())) {
                    form.add(e.getKey(), text(v));
                }
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }

    /** A plain value as its text, a bean (a qualification's picture …) as JSON. */
    private static String text(Object v) {
        return v instanceof CharSequence || v instanceof Number || v instanceof Boolean ? String.valueOf(v) : GSON.toJson(v);
    }

    /** A list is sent as the same key once per element. */
    private static Iterable<?> values(Object value) {
        return value instanceof Iterable ? (Iterable<?>) value : java.util.Collections.singletonList(value);
    }
}

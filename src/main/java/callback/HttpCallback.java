package callback;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import model.HttpResponse;

/**
 * Callback of net.rentarex.HttpClient; the hooks run on the main thread. The body is parsed into the
 * declared type T. A body whose "code" is not 200 goes to onFailure (by default on to onError), a
 * failed call or a status other than 2xx to onError; either way the error's message is the server's
 * "message". onFinish always comes last.
 */
public abstract class HttpCallback<T> implements Callback<T> {
    private static final Gson GSON = new Gson();
    private final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        JsonElement json = GSON.fromJson(response.body().string(), JsonElement.class);
        JsonObject root = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        String message = root.has("message") && !root.get("message").isJsonNull() ? root.get("message").getAsString() : response.message();
        if (!response.isSuccessful()) {
            throw new Exception(message);
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = GSON.fromJson(json, type);
        if (root.has("code") && root.get("code").getAsInt() != 200) {
            throw new Failure(message, body);
        }
        return body;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(new HttpResponse<>(response.body(), null, response.code()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Response<T> response) {
        Throwable error = response.getException();
        if (error instanceof Failure) {
            onFailure(new HttpResponse<>((T) ((Failure) error).body, error, response.code()));
        } else {
            onError(new HttpResponse<>(null, error, response.code()));
        }
    }

    @Override
    public void onFinish() {
    }

    public void onSuccess(HttpResponse<T> response) {
    }

    public void onFailure(HttpResponse<T> response) {
        onError(response);
    }

    public void onError(HttpResponse<T> response) {
        Toast.makeText(context, response.getException().getMessage(), Toast.LENGTH_SHORT).show();
    }

    private static class Failure extends Exception {
        final Object body;

        Failure(String message, Object body) {
            super(message);
            this.body = body;
        }
    }
}

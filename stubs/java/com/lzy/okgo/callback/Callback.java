// Stand-in for OkGo's Callback (com.lzy.okgo.callback, not served): convertResponse runs on the worker
// thread, the other hooks on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    void onStart();

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}

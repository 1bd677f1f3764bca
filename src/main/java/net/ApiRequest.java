package net;

import callback.ResponseCallback;

/**
 * A request built by ApiRequests; submit sends it and answers through the callback.
 */
public interface ApiRequest {
    <T> void submit(ResponseCallback<T> callback);
}

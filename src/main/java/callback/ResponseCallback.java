package callback;

import com.enjoy.xbase.qk.bean.ERR;

/**
 * Answer of an ApiRequest, on the main thread: the body parsed into T (a ResponseData), or the error.
 */
public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ERR err);
}

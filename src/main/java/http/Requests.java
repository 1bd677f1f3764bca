package http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * Builds the requests that net.rentarex.HttpClient sends.
 */
public class Requests {
    public static <T> GetRequest<T> get(String url) {
        return OkGo.get(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return OkGo.post(url);
    }
}

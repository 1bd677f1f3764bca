/*
 * Static helpers that build OkGo GET or POST requests, tag each one with its URL, and execute it
 * with the given callback. The map-based variants copy every entry into HttpParams as strings.
 * postSigned also adds a random salt and a signature derived from it.
 */
package net.rentarex;

import com.lzy.okgo.OkGo;
import com.lorlelin.juju.tools.SignUtil;
import callback.HttpCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.security.SecureRandom;
import java.util.Map;

public class HttpClient {

    /**
     * One SecureRandom shared across calls, used only to draw salts.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    //get
    public static <T> void get(String url, HttpCallback<T> callback) {
        ((GetRequest) OkGo.get(url).tag(url)).execute(callback);
    }

    /**
     * Keys and values are converted with toString, so a null key or value throws
     * NullPointerException. Example: {"limit": 20} is sent as limit=20 in the query.
     */
    public static <T> void getWithParams(Map map, String url, HttpCallback<T> callback) {
        HttpParams params = new HttpParams();
        for (Object k : map.keySet()) {
            params.put(k.toString(), map.get(k).toString());
        }
        ((GetRequest) ((GetRequest) OkGo.get(url).tag(url)).params(params)).execute(callback);
    }

    //post json
    public static <T> void postJson(String json, String url, HttpCallback<T> callback) {
        ((PostRequest) OkGo.post(url).tag(url)).upJson(json).execute(callback);
    }

    /**
     * Entries are sent as form parameters, the same way postSigned sends them, not as a JSON body.
     */
    public static <T> void postJsonWithParams(Map map, String url, HttpCallback<T> callback) {
        HttpParams params = new HttpParams();
        for (Object k : map.keySet()) {
            params.put(k.toString(), map.get(k).toString());
        }
        ((PostRequest) ((PostRequest) OkGo.post(url).tag(url)).params(params)).execute(callback);
    }

    public static <T> void postWithParams(HttpParams params, String url, HttpCallback<T> callback) {
        ((PostRequest) ((PostRequest) OkGo.post(url).tag(url)).params(params)).execute(callback);
    }

    public static <T> void postSigned(Map map, String url, HttpCallback<T> callback) {
        HttpParams params = new HttpParams();
        for (Object k : map.keySet()) {
            params.put(k.toString(), map.get(k).toString());
        }
        // nextInt(900000) returns 0 to 899999, so the salt always has six digits, from 100000 to
        // 999999.
        int salt = 100000 + RANDOM.nextInt(900000);
        params.put("salt", salt);
        // Only the salt is passed to SignUtil.sign; the map entries do not go into the signature.
        params.put("sign", SignUtil.sign(salt));
        ((PostRequest) ((PostRequest) OkGo.post(url).tag(url)).params(params)).execute(callback);
    }
}

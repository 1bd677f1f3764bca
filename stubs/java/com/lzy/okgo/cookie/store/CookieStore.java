// Stand-in for OkGo's CookieStore (com.lzy.okgo.cookie.store, not served), with the two calls the app's jar makes.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void save(HttpUrl url, List<Cookie> cookies);

    List<Cookie> load(HttpUrl url);
}

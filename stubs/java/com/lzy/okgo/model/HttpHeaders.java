// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model, not served): headers sent with requests.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }
}

// Part of the stand-in for the app's servers (README "Server replacement"): one request, its parameters
// gathered from the query and the body (form, multipart or JSON) into one map, and the caller's token.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Req {
    public final String method;
    /** Lower case, with repeated slashes collapsed: the app writes "api//x" and "GoodsCate" at times. */
    public final String path;
    public final String token;
    public final JsonObject params = new JsonObject();
    /** Uploaded files, in their order. */
    public final List<byte[]> files = new ArrayList<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase();
        token = ex.getRequestHeaders().getFirst("hesytoken");
        addForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().contains("multipart/form-data")) {
            addMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else if (text.startsWith("[")) {
            params.add("list", JsonParser.parseString(text));
        } else {
            addForm(text);
        }
    }

    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int def) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A value sent once, several times, or as a JSON array, always as an array. */
    public JsonArray list(String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (e != null && !e.isJsonNull()) a.add(e);
        return a;
    }

    private void add(String key, String value) {
        JsonElement old = params.get(key);
        if (old == null) {
            params.addProperty(key, value);
            return;
        }
        JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
        if (!old.isJsonArray()) a.add(old);
        a.add(new JsonPrimitive(value));
        params.add(key, a);
    }

    private void addForm(String form) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        // ISO-8859-1 keeps one char per byte, so the parts can be cut as text and turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.add(bytes);
                add(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}

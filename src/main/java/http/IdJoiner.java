package http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON helpers: objects to request bodies and back.
 */
public final class IdJoiner {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** Re-maps one bean onto another through their JSON field names. */
    public static <T> T convert(Object o, Class<T> cls) {
        return GSON.fromJson(GSON.toJson(o), cls);
    }
}

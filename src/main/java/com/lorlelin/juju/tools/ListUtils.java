package com.lorlelin.juju.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /** The list itself, or a new empty list for null. */
    public static <T> List<T> safeList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}

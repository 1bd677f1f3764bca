package com.lorlelin.juju.tools;

/**
 * Result of a load: a status code and the loaded values.
 */
public interface ResultCallback {
    void onResult(int code, Object... args);
}

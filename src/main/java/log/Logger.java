/*
 * Static wrappers over android.util.Log: log writes Throwables at warning level and anything else
 * at debug level; error, logError and logException all log at error level with the message
 * "error".
 */
package log;

import android.util.Log;

/**
 * Debug log of the app, under the tag "juju".
 */
public final class Logger {

    private static final String TAG = "juju";

    private Logger() {
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            Log.w(TAG, (Throwable) message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void error(Exception e) {
        Log.e(TAG, "error", e);
    }

    public static void logError(Exception e) {
        error(e);
    }

    public static void logException(Exception e) {
        error(e);
    }
}

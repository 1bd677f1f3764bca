package com.lorlelin.juju.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.app.MyApp;

import model.HttpResponse;

/**
 * Short toasts over the current screen, from any thread. An empty text shows nothing.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    /** The message of a failed ApiRequests call. */
    public static void showError(ERR err) {
        if (err != null) {
            show(err.msg);
        }
    }

    /** The message of a failed HttpClient call: the server's message or the failure's. */
    public static void showError(HttpResponse<?> response) {
        if (response != null && response.getException() != null) {
            show(response.getException().getMessage());
        }
    }
}

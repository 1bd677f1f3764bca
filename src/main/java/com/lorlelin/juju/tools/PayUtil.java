package com.lorlelin.juju.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Pays an order string with the payment SDK. No payment SDK is part of this build, so every
 * payment ends unpaid: the callback's onFail runs, on the main thread.
 */
public final class PayUtil {

    public interface PayCallback {
        void onSuccess();

        void onFail();

        void onCancel();
    }

    private PayUtil() {
    }

    public static void pay(Activity activity, String orderInfo, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onFail);
    }
}

// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk, not served). Billing: no payment can be made here,
// so every payment is answered as not made, on the main thread.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FUPaySDK {
    private static EnvType envType = EnvType.PRO;

    public static void setPayEnvType(EnvType type) {
        envType = type;
    }

    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, FUPayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() ->
                callBack.payResultCallBack(false, "UNAVAILABLE", "Fuiou payment (" + payType + ", " + envType + ") is not available here; the order is not paid"));
    }
}

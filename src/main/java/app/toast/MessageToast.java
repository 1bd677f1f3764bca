package app.toast;

import android.content.Context;

import com.lorlelin.juju.tools.ToastUtil;

/**
 * Short toast with a message. It shows through the application, so a fragment that has been
 * detached (context null) still shows it.
 */
public final class MessageToast {

    private MessageToast() {
    }

    public static void show(Context context, String message) {
        ToastUtil.show(message);
    }
}

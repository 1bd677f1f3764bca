package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirm and tip dialogs. The confirm button calls onConfirm and the cancel button onCancel, each
 * with the dialog; the back key only closes it, calling neither.
 */
public final class DialogHelper {

    public interface ConfirmListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    private DialogHelper() {
    }

    /** Title, message, then the cancel button's text and the confirm button's text. */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancelText, String okText, ConfirmListener listener) {
        showDialog(activity, title, message, cancelText, okText, listener);
    }

    public static void showConfirm(Activity activity, String title, String message, String cancelText, String okText, ConfirmListener listener) {
        showDialog(activity, title, message, cancelText, okText, listener);
    }

    /** Without a title; the cancel button reads 取消. */
    public static void showConfirm(Activity activity, String message, String okText, ConfirmListener listener) {
        showDialog(activity, null, message, "取消", okText, listener);
    }

    /** A message with one button, which calls onConfirm. */
    public static void showTipDialog(Activity activity, String message, String okText, ConfirmListener listener) {
        showDialog(activity, null, message, null, okText, listener);
    }

    public static void show(Activity activity, String message, String okText, ConfirmListener listener) {
        showDialog(activity, null, message, null, okText, listener);
    }

    private static void showDialog(Activity activity, String title, String message, String cancelText, String okText, final ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(dialog);
                    }
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancel(dialog);
                }
            });
        }
        builder.show();
    }
}

package popup;

import android.app.Dialog;

/**
 * Answers of a ListDialogBuilder dialog: the chosen row, a cancel (back key, touch outside or the
 * cancel button), and the dialog having closed.
 */
public interface ListDialogListener {
    void onSelect(Dialog dialog, int position);

    void onCancel(Dialog dialog);

    void onDismiss();
}

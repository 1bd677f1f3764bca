/*
 * The setters only store values and return the builder for chaining; build reads them all at once
 * into an AlertDialog. Each dialog event forwards to the listener. A row tap calls onSelect, and
 * the 取消 button, the back key or a touch outside call onCancel. onDismiss runs after any close.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Builds a single-choice list dialog: the rows of setItems with the row of setSelection checked,
 * and a 取消 button. The listener gets the tapped row; the dialog stays open until it dismisses it.
 */
public class ListDialogBuilder {

    private final Activity activity;
    private boolean cancelable = true;
    private String[] items;
    /**
     * -1 checks no row, which AlertDialog's single-choice list accepts as "nothing selected".
     */
    private int selection = -1;
    private ListDialogListener listener;

    public ListDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public ListDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ListDialogBuilder setItems(String[] items) {
        this.items = items;
        return this;
    }

    public ListDialogBuilder setSelection(int selection) {
        this.selection = selection;
        return this;
    }

    public ListDialogBuilder setListener(ListDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog build() {
        // Every handler calls listener directly, so setListener must be called before the dialog
        // gets any tap or close; otherwise the call throws.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setSingleChoiceItems(items, selection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onSelect((Dialog) d, which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel((Dialog) d);
                    }
                })
                .create();
        // The back key or a touch outside, when cancelable, arrive here rather than at the
        // button's handler.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel(dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
        return dialog;
    }
}

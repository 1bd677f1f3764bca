/*
 * Hides the soft keyboard through InputMethodManager using the window token of a view, and shows
 * it on a field after focusing it. Every other method name leads to one of the three hide
 * overloads.
 */
package com.lorlelin.juju.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Hides the keyboard of the activity's focused view, if any. */
    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window's token.
        hide(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hide(View view) {
        hide(view.getContext(), view);
    }

    public static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is ignored instead of failing on its token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hide(activity);
    }

    public static void hideKeyboard(View view) {
        hide(view);
    }

    public static void hideKeyboard(Context context, View view) {
        hide(context, view);
    }

    public static void hideSoftInput(Activity activity) {
        hide(activity);
    }

    public static void hideSoftInput(View view) {
        hide(view);
    }

    /** Focuses the field and opens the keyboard on it. */
    public static void showKeyboard(EditText editText) {
        // Focus comes first, so that the keyboard opens for this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

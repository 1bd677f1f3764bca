package input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorlelin.juju.app.MyApp;

/**
 * Opens the soft keyboard on a field.
 */
public final class InputHelper {

    private InputHelper() {
    }

    /** True when the device has an input method switched on. */
    public static boolean isEnabled() {
        InputMethodManager imm = (InputMethodManager) MyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && !imm.getEnabledInputMethodList().isEmpty();
    }

    public static void show(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

package input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.tools.KeyboardUtil;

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
        KeyboardUtil.showKeyboard(editText);
    }
}

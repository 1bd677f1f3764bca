package keyboard;

import android.graphics.Rect;

/**
 * Soft-keyboard changes seen by a popup (BaseXPopup.addKeyboardListener).
 */
public class KeyboardObserver {

    public interface Listener {
        /** keyboardBounds is where the keyboard is on screen; visible tells whether it is up. */
        void onKeyboardChanged(Rect keyboardBounds, boolean visible);
    }
}

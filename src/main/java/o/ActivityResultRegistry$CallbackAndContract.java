package o;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Receives key events, by key code, and motion events; each returns a boolean.
 */
public interface ActivityResultRegistry$CallbackAndContract {
    boolean asInterface(int keyCode, KeyEvent event);

    boolean asInterface(MotionEvent event);
}

package o;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Display names of captured inputs: buttons are Android key codes, axes Android axis ids.
 */
public final class InputNames {
    /**
     * Neither method returns null: unknown codes come back as their number in text.
     */
    public static String buttonName(int keyCode) {
        return KeyEvent.keyCodeToString(keyCode);
    }

    public static String axisName(int axis) {
        return MotionEvent.axisToString(axis);
    }
}

/*
 * Contract for receiving controller input as key presses and joystick motion.
 */
package o;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface InputCallback {
    boolean onButtonKey(int keyCode, KeyEvent event);

    boolean onJoystickMotion(MotionEvent event);
}

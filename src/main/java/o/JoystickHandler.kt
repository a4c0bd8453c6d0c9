/*
 * Base class that holds the controller manager and an initially empty joystick list. Its polling
 * does nothing, and handleMotionEvent reports every event as unhandled, so subclasses supply the
 * real behaviour.
 */
package o

import android.view.MotionEvent
import com.belvinor.repl4y.controls.InputControllerManager

open class JoystickHandler(manager: InputControllerManager) {
    private val manager: InputControllerManager
    private val items: ArrayList<Joystick>
    fun getManager(): InputControllerManager {
        return manager
    }

    fun getJoysticks(): ArrayList<Joystick> {
        return items
    }

    init {
        this.manager = manager
        items = ArrayList<Joystick>()
    }

    open fun pollInputDevices() {}

    open fun handleMotionEvent(event: MotionEvent?): Boolean {
        return false
    }
}

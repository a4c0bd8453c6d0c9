package o

import android.view.InputDevice
import android.view.MotionEvent
import com.belvinor.repl4y.controls.InputControllerManager
import org.libsdl.app.SDLControllerManager

/**
 * Hands Android's game controllers to SDL. Polling adds the joysticks that appeared and removes
 * those gone; a joystick's move passes each of its axes on by its Android axis id, with the value
 * Android reports (-1..1 for sticks, 0..1 for triggers).
 */
class JoystickHandlerImpl(manager: InputControllerManager) : JoystickHandler(manager) {
    override fun pollInputDevices() {
        val ids = InputDevice.getDeviceIds()
        for (id in ids) {
            // Skips known ids and devices the manager does not count as SDL joysticks, so
            // nativeAddJoystick runs once per device.
            if (getJoysticks().any { it.deviceId == id } || !getManager().isDeviceSDLJoystick(id)) continue
            // getDevice returns null for a device that vanished after getDeviceIds; such ids are
            // skipped.
            val device = InputDevice.getDevice(id) ?: continue
            val axes = device.motionRanges.filter { it.source and InputDevice.SOURCE_CLASS_JOYSTICK != 0 }
            getJoysticks().add(Joystick(id, axes))
            SDLControllerManager.nativeAddJoystick(id, device.name, device.vendorId, device.productId)
        }
        // filter builds a separate list first, so removing from the joystick list inside this loop
        // is allowed.
        for (gone in getJoysticks().filter { it.deviceId !in ids }) {
            getJoysticks().remove(gone)
            SDLControllerManager.nativeRemoveJoystick(gone.deviceId)
        }
    }

    override fun handleMotionEvent(event: MotionEvent?): Boolean {
        if (event == null || event.actionMasked != MotionEvent.ACTION_MOVE ||
            event.source and InputDevice.SOURCE_CLASS_JOYSTICK == 0) return false
        // Events from a joystick that no poll has added yet are left unconsumed.
        val joystick = getJoysticks().firstOrNull { it.deviceId == event.deviceId } ?: return false
        for (range in joystick.axes) {
            SDLControllerManager.onNativeJoy(event.deviceId, range.axis, event.getAxisValue(range.axis))
        }
        return true
    }
}

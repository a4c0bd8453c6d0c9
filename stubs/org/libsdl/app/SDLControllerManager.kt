// Stand-in for SDL's controller glue: hands joysticks, their buttons and axes, and haptic devices
// on to the stand-in native library (stubs/native/sdl2.c). Pad down/up answer 0 when SDL knows the
// device (event consumed), else -1.
package org.libsdl.app

object SDLControllerManager {
    external fun nativeAddJoystick(deviceId: Int, name: String, vendorId: Int, productId: Int)
    external fun nativeRemoveJoystick(deviceId: Int)
    external fun onNativePadDown(deviceId: Int, keyCode: Int): Int
    external fun onNativePadUp(deviceId: Int, keyCode: Int): Int
    external fun onNativeJoy(deviceId: Int, axis: Int, value: Float)
    external fun nativeAddHaptic(deviceId: Int, name: String?)
    external fun nativeRemoveHaptic(deviceId: Int)
}

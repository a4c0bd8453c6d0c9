package o

import android.view.InputDevice

/**
 * One joystick that SDL was told of: its device id and the axes it reports.
 */
class Joystick(@JvmField val deviceId: Int, @JvmField val axes: List<InputDevice.MotionRange>)

/*
 * Keeps a list of vibration-capable devices in step with Android's input devices and the system
 * vibrator. It registers and unregisters each device with the native SDL layer, and runs or
 * cancels vibration by device id. run and stop find nothing until pollHapticDevices has added
 * entries, and they ignore unknown ids. The system vibrator is stored under the fixed id 999999.
 */
package o

import android.os.Vibrator
import com.belvinor.repl4y.controls.InputControllerManager
import org.libsdl.app.SDLControllerManager

/**
 * Each Haptic entry pairs a device id with its Vibrator; ids are unique within the list.
 */
open class HapticHandler(private val manager: InputControllerManager) {
    @JvmField
    val haptics: ArrayList<Haptic>

    /**
     * type is ignored. length is passed to vibrate as milliseconds.
     */
    open fun run(deviceId: Int, type: Int, length: Int) {
        val device = getHaptic(deviceId)
        if (device != null) {
            device.vibrator!!.vibrate(length.toLong())
        }
    }

    fun stop(deviceId: Int) {
        val device = getHaptic(deviceId)
        if (device != null) {
            device.vibrator!!.cancel()
        }
    }

    /**
     * Linear scan that returns the first entry with the id. It returns null when the list is empty
     * or no entry matches.
     */
    protected fun getHaptic(deviceId: Int): Haptic? {
        for (i in 0..haptics.size - 1) {
            if (haptics[i].deviceId == deviceId) {
                return haptics[i]
            }
        }
        return null
    }

    fun pollHapticDevices() {
        // Initialize vibrators from android input devices

        // Build Device IDs list
        val android_devices: IntArray = android.view.InputDevice.getDeviceIds()

        var hasAndroidVibrator = false

        // Go through Android Input Devices, add ones with Vibrators unless we already have them
        for (i in android_devices.size - 1 downTo 0) {
            // Skipping ids already in the list keeps each id unique and avoids registering a
            // device with the native layer twice on repeated polls.
            if (getHaptic(android_devices[i]) != null) {
                continue
            }

            val device = android.view.InputDevice.getDevice(android_devices[i])
            val vibrator = device.vibrator
            // Only devices that report a vibrator are added. Other devices leave the list
            // unchanged.
            if (vibrator.hasVibrator()) {
                val haptic = Haptic()
                haptic.deviceId = android_devices[i]
                haptic.name = device.name
                haptic.vibrator = vibrator
                haptics.add(haptic)
                SDLControllerManager.nativeAddHaptic(haptic.deviceId, haptic.name)
            }
        }

        // Try to get vibrator from context (e.g., a phone)
        val systemVibrator = manager.ctx.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
        if (systemVibrator.hasVibrator()) {
            hasAndroidVibrator = true
            if (getHaptic(/* default IDs */ 999999) == null) {
                val haptic = Haptic()
                haptic.deviceId = /* default IDs */ 999999
                haptic.name = "VIBRATOR_SERVICE"
                haptic.vibrator = systemVibrator
                haptics.add(haptic)
                SDLControllerManager.nativeAddHaptic(haptic.deviceId, haptic.name)
            }
        }

        // Remove devices that are no longer on the list (disconnection)
        val deadGuys: ArrayList<Int> = ArrayList()

        for (j in 0..haptics.size - 1) {
            var found = false
            for (i in android_devices.indices) {
                if (haptics[j].deviceId == android_devices[i]) {
                    found = true
                    break
                }
            }

            // The system vibrator entry never matches an input device id. It survives this pass
            // only while the service still reports a vibrator during this poll.
            if ((haptics[j].deviceId == /* default IDs */ 999999 && hasAndroidVibrator)) {
                found = true
            }
            if (!found) {
                deadGuys.add(haptics[j].deviceId)
            }
        }
        // Removal happens after the scan so the list is not changed while it is being indexed.
        // Each dead id is unregistered natively first, then its list entry is removed.
        for (dudeID in deadGuys) {
            SDLControllerManager.nativeRemoveHaptic(dudeID)
            for (i in 0..haptics.size - 1) {
                if (haptics[i].deviceId == dudeID) {
                    haptics.removeAt(i)
                    break
                }
            }
        }
    }

    init {
        haptics = ArrayList<Haptic>()
    }


    class Haptic {
        @JvmField
        var deviceId: Int = 0
        @JvmField
        var name: String? = null
        @JvmField
        var vibrator: Vibrator? = null
    }

}

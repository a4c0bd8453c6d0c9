package o

import android.os.Vibrator
import com.belvinor.repl4y.controls.InputControllerManager
import org.libsdl.app.SDLControllerManager

/**
 * Each asInterface entry pairs a device id with its Vibrator; ids are unique within the list.
 */
open class `RestrictTo$Scope`(private val manager: InputControllerManager) {
    @JvmField
    val setDefaultImpl: ArrayList<asInterface>

    /**
     * type is not used; unknown device ids are ignored.
     */
    open fun setDefaultImpl(deviceId: Int, type: Int, length: Int) {
        val device = onTransact(deviceId)
        if (device != null) {
            device.asBinder!!.vibrate(length.toLong())
        }
    }

    fun asBinder(deviceId: Int) {
        val device = onTransact(deviceId)
        if (device != null) {
            device.asBinder!!.cancel()
        }
    }

    /**
     * Linear search; returns null when the id is absent.
     */
    protected fun onTransact(deviceId: Int): asInterface? {
        for (i in 0..setDefaultImpl.size - 1) {
            if (setDefaultImpl[i].setDefaultImpl == deviceId) {
                return setDefaultImpl[i]
            }
        }
        return null
    }

    /**
     * Call again on device changes: it adds new vibrators and drops vanished ones, keeping the
     * native side in step.
     */
    fun setDefaultImpl() {
        // Initialize vibrators from android input devices

        // Build Device IDs list
        val android_devices: IntArray = android.view.InputDevice.getDeviceIds()

        var hasAndroidVibrator = false

        // Go through Android Input Devices, add ones with Vibrators unless we already have them
        for (i in android_devices.size - 1 downTo 0) {
            // Skipping known ids keeps nativeAddHaptic from registering a device twice.
            if (onTransact(android_devices[i]) != null) {
                continue
            }

            val device = android.view.InputDevice.getDevice(android_devices[i])
            val vibrator = device.vibrator
            if (vibrator.hasVibrator()) {
                val haptic = asInterface()
                haptic.setDefaultImpl = android_devices[i]
                haptic.getDefaultImpl = device.name
                haptic.asBinder = vibrator
                setDefaultImpl.add(haptic)
                SDLControllerManager.nativeAddHaptic(haptic.setDefaultImpl, haptic.getDefaultImpl)
            }
        }

        // Try to get vibrator from context (e.g., a phone)
        val systemVibrator = manager.ctx.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
        if (systemVibrator.hasVibrator()) {
            hasAndroidVibrator = true
            // 999999 is the fixed id for the system vibrator, which has no input device id.
            if (onTransact(/* default IDs */ 999999) == null) {
                val haptic = asInterface()
                haptic.setDefaultImpl = /* default IDs */ 999999
                haptic.getDefaultImpl = "VIBRATOR_SERVICE"
                haptic.asBinder = systemVibrator
                setDefaultImpl.add(haptic)
                SDLControllerManager.nativeAddHaptic(haptic.setDefaultImpl, haptic.getDefaultImpl)
            }
        }

        // Remove devices that are no longer on the list (disconnection)
        val deadGuys: ArrayList<Int> = ArrayList()

        for (j in 0..setDefaultImpl.size - 1) {
            var found = false
            for (i in android_devices.indices) {
                if (setDefaultImpl[j].setDefaultImpl == android_devices[i]) {
                    found = true
                    break
                }
            }

            // The system vibrator never appears in the input device id list, so it is kept while
            // the system service still reports a vibrator.
            if ((setDefaultImpl[j].setDefaultImpl == /* default IDs */ 999999 && hasAndroidVibrator)) {
                found = true
            }
            if (!found) {
                deadGuys.add(setDefaultImpl[j].setDefaultImpl)
            }
        }
        // Removal runs after the scan so the list is not changed while it is indexed; native
        // removal comes first for each id.
        for (dudeID in deadGuys) {
            SDLControllerManager.nativeRemoveHaptic(dudeID)
            for (i in 0..setDefaultImpl.size - 1) {
                if (setDefaultImpl[i].setDefaultImpl == dudeID) {
                    setDefaultImpl.removeAt(i)
                    // Ids are unique, so only the first match is removed.
                    break
                }
            }
        }
    }

    init {
        setDefaultImpl = ArrayList<asInterface>()
    }


    class asInterface {
        @JvmField
        var setDefaultImpl: Int = 0
        @JvmField
        var getDefaultImpl: String? = null
        @JvmField
        var asBinder: Vibrator? = null
    }

}

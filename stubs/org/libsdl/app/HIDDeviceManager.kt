// Stand-in for SDL's HID device manager: one shared instance, counted by acquire and release.
// It opens no HID devices; controllers reach SDL through the app's joystick handler.
package org.libsdl.app

import android.content.Context

class HIDDeviceManager private constructor(val context: Context) {
    private var users = 0

    companion object {
        private var instance: HIDDeviceManager? = null

        @Synchronized
        fun acquire(context: Context): HIDDeviceManager {
            val manager = instance ?: HIDDeviceManager(context.applicationContext ?: context)
            instance = manager
            manager.users++
            return manager
        }

        @Synchronized
        fun release(manager: HIDDeviceManager) {
            // Unlike SDL, reaching zero closes nothing here.
            if (manager === instance && --manager.users == 0) instance = null
        }
    }
}

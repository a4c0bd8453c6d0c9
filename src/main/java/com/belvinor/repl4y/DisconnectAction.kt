/*
 * Callback that ends a session through the default RpNativeLibrary instance on the calling thread,
 * then resets the activity's UI on the main thread.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.view.WindowManager
import com.belvinor.repl4y.core.RpNativeLibrary
import o.AppUtils

/**
 * Disconnects first, then tears down the UI in the block passed to AppUtils.runOnMainThread.
 */
class DisconnectAction(private val activity: Ps4ViewActivity, private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        RpNativeLibrary.asBinder.getDefaultImpl(activity.applicationContext).disconnect()
        AppUtils.runOnMainThread(activity) {
            // Exceptions from dismiss are swallowed so the orientation unlock and touch restore
            // below still run.
            try {
                dialog.dismiss()
            } catch (ignored: Exception) {
            }
            AppUtils.setOrientationLock(
                activity,
                false
            )
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}

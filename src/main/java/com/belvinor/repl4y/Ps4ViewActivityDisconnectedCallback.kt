/*
 * Main-thread end of the disconnect: it dismisses the progress dialog, unlocks orientation and
 * makes the window touchable again.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.view.WindowManager

import o.AppUtils

internal class Ps4ViewActivityDisconnectedCallback(
    private val progressDialog: Dialog,
    private val activity: Ps4ViewActivity
) : () -> Unit {
    override fun invoke() {
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {}
        AppUtils.setOrientationLock(activity, false)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // asBinder is called only when the launching intent has TRIAL set, and it receives the
        // intent's PS5 extra, which is false if absent.
        if (activity.intent.getBooleanExtra("TRIAL", false)) Ps4ViewActivity.asBinder(activity, 
            activity.intent.getBooleanExtra(
                "PS5", false
            )
        )
    }
}

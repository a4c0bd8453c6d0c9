/*
 * Starts a disconnect: it locks orientation, shows an untitled, non-cancelable progress dialog,
 * then hands off to a background task that disconnects and later dismisses that dialog.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.view.Window

import o.AppUtils
import o.runInBackground

internal class Ps4ViewActivityDisconnectAction(private val activity: Ps4ViewActivity) :
    () -> Unit {
    override fun invoke() {
        AppUtils.setOrientationLock(activity, true)
        val progressDialog = Dialog(activity)
        // Failures while building or showing the dialog are swallowed, so the disconnect still
        // runs.
        try {
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressDialog.setCancelable(false)
            progressDialog.setContentView(R.layout.progress_bar)
            progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            progressDialog.show()
        } catch (e: Exception) {}

        runInBackground(
            Ps4ViewActivityDisconnectTask(
                activity,
                progressDialog
            )
        )
    }
}

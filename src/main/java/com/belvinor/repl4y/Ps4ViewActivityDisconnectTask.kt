/*
 * Background step of the disconnect: it calls the native library's disconnect, then posts a
 * callback to the main thread that dismisses the progress dialog and restores the activity.
 */
package com.belvinor.repl4y

import android.app.Dialog

import com.belvinor.repl4y.core.RpNativeLibrary

import o.runOnMainThread

internal class Ps4ViewActivityDisconnectTask(
    private val activity: Ps4ViewActivity,
    private val progressDialog: Dialog
) : () -> Unit {
    override fun invoke() {
        RpNativeLibrary.getInstance(activity.applicationContext).disconnect()
        runOnMainThread(
            activity,
            Ps4ViewActivityDisconnectedCallback(
                progressDialog,
                activity
            )
        )
    }
}

package com.belvinor.repl4y

import android.app.Dialog

import o.configurePortForwarding
import o.runOnMainThread

/**
 * Runs configurePortForwarding off the main thread, then posts its message back to the main thread.
 */
internal class Ps4ViewActivityPortConfigTask(private val activity: Ps4ViewActivity, private val mapsName: String, private val progressDialog: Dialog) : () -> Unit {
    override fun invoke() {
        // An empty result means the port configuration succeeded
        val message = configurePortForwarding(activity, mapsName)

        runOnMainThread(activity, Ps4ViewActivityPortConfigResult(progressDialog, activity, message))
    }
}

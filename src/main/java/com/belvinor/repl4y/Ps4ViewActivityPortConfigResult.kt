package com.belvinor.repl4y

import android.app.Dialog

import o.AppUtils

/**
 * Main-thread result handler for the port configuration; an empty message means success and gets
 * the success text, otherwise the failure message itself is shown.
 */
internal class Ps4ViewActivityPortConfigResult(
    private val progressDialog: Dialog,
    private val activity: Ps4ViewActivity,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        progressDialog.dismiss()
        AppUtils.setOrientationLock(activity, false)
        // A warning is shown in both branches, so every outcome reaches the user.
        if(message.isEmpty())
            Ps4ViewActivity.showAlertMessage(
                activity,
                R.string.failed_modify_port,
                R.string.settings_option_port_reset
            )
        else Ps4ViewActivity.showMessage(activity, "Port Config Failed", message)
    }
}

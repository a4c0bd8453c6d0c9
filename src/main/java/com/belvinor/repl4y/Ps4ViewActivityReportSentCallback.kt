/*
 * Main-thread end of report sending: it dismisses the report dialog, unlocks orientation and shows
 * an alert using the host_info and settings_option_share_logs strings.
 */
package com.belvinor.repl4y

import android.app.Dialog

import o.AppUtils

internal class Ps4ViewActivityReportSentCallback(private val sendReportDialog: Dialog, private val activity: Ps4ViewActivity) : () -> Unit {
    override fun invoke() {
        sendReportDialog.dismiss()
        AppUtils.setOrientationLock(activity, false)
        Ps4ViewActivity.showAlertMessage(
            activity,
            R.string.host_info,
            R.string.settings_option_share_logs
        )
    }
}

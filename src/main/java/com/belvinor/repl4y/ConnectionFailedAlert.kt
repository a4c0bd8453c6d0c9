/*
 * Turns a connection ResultCode into a non-cancelable "Connection Failed" dialog, shown when
 * invoked. Ten known codes get a fixed message and any other code shows its enum name. The OK
 * button gets a StreamConnectionFailedOkClickListener holding the activity. The companion's
 * dismissAndFinish closes a dialog and then the activity. Every path either shows the dialog or
 * finishes the activity.
 */
package com.belvinor.repl4y

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.belvinor.repl4y.core.RpNativeLibrary

import o.AppLog
import o.StreamConnectionFailedOkClickListener

/**
 * Shows the dialog for a connection error reported as a RpNativeLibrary.ResultCode value; any
 * failure while building or showing it finishes the activity instead.
 */
class ConnectionFailedAlert(private val error: RpNativeLibrary.ResultCode?, private val activity: StreamActivity) :
    Function0<Unit> {

    override fun invoke() {
        try {
            // The !! throws NullPointerException for a null error before any dialog is built, and
            // the catch below then finishes the activity.
            AppLog.info("Connection failed %s", error!!.name)
            val builder =
                AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle("Connection Failed")
            builder.setCancelable(false)
            // Each listed code replaces the message with a fixed text after the shared prefix,
            // e.g. ERROR_CONNECT_TIMEOUT gives "Failed to connect to console: Connection timed
            // out."; any other value shows its enum name instead.
            when (error) {
                RpNativeLibrary.ResultCode.ERROR_CONNECT_OTHER -> builder.setMessage("Failed to connect to console: " + "Failed to establish connection.")
                RpNativeLibrary.ResultCode.ERROR_WAKEUP_FAILED -> builder.setMessage("Failed to connect to console: " + "Failed to wakeup console.")
                RpNativeLibrary.ResultCode.ERROR_PLAYSTATION_NOT_FOUND -> builder.setMessage("Failed to connect to console: " + "Failed to find the console registered with the chosen account.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_NETWORK -> builder.setMessage("Failed to connect to console: " + "A network error occurred.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_TIMEOUT -> builder.setMessage("Failed to connect to console: " + "Connection timed out.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_INVALID_REG -> builder.setMessage("Failed to connect to console: " + "Account information invalid, re-register and try again.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_CLIENT_UPDATE_REQUIRED -> builder.setMessage("Failed to connect to console: " + "Version mismatch, please delete this account and re-register with your console.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_SERVER_UPDATE_REQUIRED -> builder.setMessage("Failed to connect to console: " + "Version mismatch, update your console to the latest firmware and try again.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_SERVER_SETTING_DISABLED -> builder.setMessage("Failed to connect to console: " + "Remote Play has been disabled on your console.")
                RpNativeLibrary.ResultCode.ERROR_CONNECT_SERVER_RESTART_REQUIRED -> builder.setMessage("Failed to connect to console: " + "Console requires restarting.")
                else -> builder.setMessage("Failed to connect to console: " + error!!.name)
            }
            builder.setPositiveButton("OK", StreamConnectionFailedOkClickListener(activity))
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            // Any exception while building or showing the dialog, including the null error above,
            // ends the activity with no dialog.
            activity.finish()
        }
    }

    companion object {
        @JvmStatic
        fun dismissAndFinish(activity: StreamActivity, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }

            // Runs whether or not dismiss threw, since that failure is only logged at debug level.
            activity.finish()
        }
    }
}

/*
 * Builds a non-cancelable "Connection Failed" dialog from a numeric native failure code and an
 * optional detail string. The message is refined when the code maps to a known
 * RpNativeLibrary.FailureCode. The OK listener receives the activity, and dismissAndFinish
 * dismisses a dialog and then finishes the activity. A failure to build or show the dialog
 * finishes the activity too.
 */
package com.belvinor.repl4y

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.belvinor.repl4y.core.RpNativeLibrary

import o.AppLog
import o.ConnectionFailedMessageOkClickListener

class ConnectionFailedMessageAlert(
    private val activity: StreamActivity,
    private val code: Int,
    private val detail: String?
) : Function0<Unit> {

    override fun invoke() {
        try {
            val builder = AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle("Connection Failed")
            // This default text is kept when the code is not positive or the lookup finds no
            // entry; a null detail prints as "null", e.g. code 7 gives "Failed to connect to
            // console: 7 null".
            builder.setMessage("Failed to connect to console: $code $detail")
            builder.setCancelable(false)

            // Zero and negative codes skip the lookup, and nothing is logged for them.
            if (code > 0) {
                // Map the native error code to its known error, if any
                val e = RpNativeLibrary.FailureCode.byCode.get(code)
                if (e != null) {
                    AppLog.info("Connection failed %s", e.name)
                    when (e) {
                        RpNativeLibrary.FailureCode.FailedToConnectToStreamingServer -> builder.setMessage("Failed to connect to console: " + "Failed To Connect To server")
                        RpNativeLibrary.FailureCode.HandshakeFailed -> builder.setMessage("Failed to connect to console: " + "Handshake Failed")
                        RpNativeLibrary.FailureCode.RttTestFailed -> builder.setMessage("Failed to connect to console: " + "RTT Test Failed")
                        RpNativeLibrary.FailureCode.MtuTestFailed -> builder.setMessage("Failed to connect to console: " + "MTU Test Failed")
                        RpNativeLibrary.FailureCode.BandwidthTestFailed -> builder.setMessage("Failed to connect to console: " + "Connection too slow or unstable")
                        // Unlike the others, this message drops the shared prefix.
                        RpNativeLibrary.FailureCode.SecFailed -> builder.setMessage("Connection was terminated")
                        else -> {
                            // Known codes without their own text show the enum name followed by
                            // the detail.
                            builder.setMessage("Failed to connect to console: " + e.name + " " + detail)
                        }
                    }
                }
            }
            builder.setPositiveButton("OK", ConnectionFailedMessageOkClickListener(activity))
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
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

            activity.finish()
        }
    }
}

/*
 * Shows a fixed, non-cancelable alert for a video decoder failure and makes sure the stream
 * activity finishes, whatever path closes the dialog. The error text is logged and shown in the
 * message. If building or showing the dialog throws, the activity is finished with no dialog at
 * all.
 */
package com.belvinor.repl4y

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import o.AppLog

class ShowDecoderError(
    private val errorMessage: String,
    private val activity: StreamActivity,
) : () -> Unit {

    /**
     * Companion for functions for ShowDecoderError
     */
    companion object {

        @JvmStatic
        fun finishActivity(activity: StreamActivity) {
            activity.finish()
        }

        @JvmStatic
        fun dismissAndFinish(
            activity: StreamActivity,
            dialog: DialogInterface,
        ) {
            // A failure to dismiss is only logged, not rethrown, so finishActivity below still
            // runs.
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.info(e)
            }
            finishActivity(activity)
        }
    }

    override fun invoke() {
        try {
            AppLog.debug("Decoder Crashed! - %s", errorMessage)

            val builder =
                AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle("Decoder Error")
            builder.setMessage("Video decoder failed: " + this.errorMessage)
            // Back presses and outside touches do not close the dialog, so OK is the only button
            // that closes it.
            builder.setCancelable(false)
            builder.setPositiveButton("OK") {
                    dialogInterface: DialogInterface,
                    _: Int,
                ->
                dismissAndFinish(activity, dialogInterface)
            }
            // Runs on any dismissal, including the one made by the OK handler, so the activity is
            // finished from here as well.
            builder.setOnDismissListener {
                finishActivity(activity)
            }

            // Display the dialog
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            // Fallback: with no dialog shown, nothing else would end the activity.
            finishActivity(activity)
        }
    }
}

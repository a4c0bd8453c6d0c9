/*
 * Tells the user that hardware H.264 decoding is unsupported in a non-cancelable dialog, whose OK
 * and dismiss listeners both receive the activity. A failure to show the dialog finishes the
 * activity. The companion supplies dismissAndFinish, which finishes even if dismissing fails, and
 * finishActivity, which only finishes.
 */
package com.belvinor.repl4y

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import o.AppLog
import o.FinishOnDismissListener
import o.VideoDecoderOkClickListener

class VideoDecoderAlert(private val activity: StreamActivity) : Function0<Unit> {

    override operator fun invoke() {
        try {
            val builder =
                AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle("Video Decoder Failed")
            builder.setMessage("This device doesn't support hardware accelerated H.264 video streams!")
            builder.setCancelable(false)
            builder.setPositiveButton("OK", VideoDecoderOkClickListener(activity))
            // Set in addition to the OK listener, so any dismissal of the dialog is handed to a
            // listener holding the activity.
            builder.setOnDismissListener(FinishOnDismissListener(activity))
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

        @JvmStatic
        fun finishActivity(activity: StreamActivity) {
            activity.finish()
        }
    }
}

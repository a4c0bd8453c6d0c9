/*
 * Shows a non-cancelable "No Account" dialog when invoked, and finishes the activity instead if
 * the dialog cannot be shown. dismissAndFinish dismisses a dialog and then finishes the activity
 * even if dismissing fails.
 */
package com.belvinor.repl4y

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import o.AppLog
import o.NoAccountOkClickListener

class NoAccountAlert(private val activity: StreamActivity) : Function0<Unit> {

    override operator fun invoke() {
        try {
            val builder =
                AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle("No Account")
            builder.setMessage("No account logged into console, login to your console and try again.")
            // Back presses and outside taps do not close it, so only the OK button can.
            builder.setCancelable(false)
            builder.setPositiveButton("OK", NoAccountOkClickListener(activity))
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

            // Always reached, since a dismiss failure is only logged.
            activity.finish()
        }
    }
}

/*
 * Shows a cancelable dialog whose title and message come from the string resources passed in.
 * Unlike the other alerts, a failure here is swallowed and the activity stays open. dismissDialog
 * only closes the dialog.
 */
package com.belvinor.repl4y

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import o.AppLog
import o.PermissionAlertOkClickListener

class PermissionAlert(
    private val activity: StreamActivity,
    private val titleRes: Int,
    private val messageRes: Int
) : Function0<Unit> {

    override operator fun invoke() {
        try {
            val builder =
                AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            // An unknown resource id makes getString throw, and the empty catch then shows
            // nothing.
            builder.setTitle(activity.getString(titleRes))
            builder.setMessage(activity.getString(messageRes))
            builder.setCancelable(true)
            // A shared listener instance, not bound to this activity.
            builder.setPositiveButton("OK", PermissionAlertOkClickListener.INSTANCE)
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
                return
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }
    }
}

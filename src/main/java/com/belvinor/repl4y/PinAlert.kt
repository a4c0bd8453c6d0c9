package com.belvinor.repl4y

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import o.AppLog
import o.StreamAlertOkClickListener

/**
 * Reports a wrong PIN and restores the PIN overlay so the user can retry.
 */
class PinAlert(private val activity: StreamActivity) : Function0<Unit> {

    override fun invoke() {
        try {
            // The stream screen's connect button and spinner, which DisableAndSendPin disabled and
            // showed: the button is enabled again and the spinner hidden before the alert.
            val pinButton = activity.findViewById<Button>(R.id.connectButton)
            pinButton?.isEnabled = true

            val progressBar = activity.findViewById<ProgressBar>(R.id.indeterminateBar)
            progressBar?.visibility = View.INVISIBLE

            val builder =
                AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle("Invalid PIN")
            builder.setMessage("PIN was incorrect!")
            // The OK listener only dismisses the dialog; the activity stays open for another
            // attempt.
            builder.setPositiveButton("OK", StreamAlertOkClickListener.INSTANCE)
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            activity.finish()
        }
    }

    companion object {
        /**
         * Failures while dismissing are logged and otherwise ignored.
         */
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

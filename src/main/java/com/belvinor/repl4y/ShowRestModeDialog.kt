/*
 * Shows a Rest Mode confirmation dialog with a checkbox and, on OK, may ask the console to enter
 * Rest Mode before ending the stream activity. invoke creates one AtomicBoolean per dialog: the
 * checkbox listener writes it and the OK handler reads it. Small local listener classes pass each
 * event on to the static companion functions. OK sends the request only when the box is ticked,
 * then dismisses and finishes. Cancel only dismisses. Every dismissal turns gamepad input back on
 * and restores focus. If building the dialog throws, input is turned back on directly.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.belvinor.repl4y.core.RpNativeLibrary
import java.util.concurrent.atomic.AtomicBoolean
import o.AppLog

// Lambda to display the Rest Mode confirmation dialog
// and enter Rest Mode if confirmed by the user
class ShowRestModeDialog(
    private val activity: StreamActivity,
    private val view: View?,
) : () -> Unit {
    /**
     * Companion for static functions for ShowRestModeDialog.
     */
    companion object {
        @JvmStatic
        fun enterRestModeAndFinish(
            enterRestMode: AtomicBoolean,
            activity: StreamActivity,
            dialog: DialogInterface,
        ) {
            // Request, dismiss and finish share one try, so if requestRestMode throws, the dialog
            // is not dismissed, the activity is not finished, and the exception is only logged.
            try {
                // The flag stays false unless the checkbox was ticked, so OK with the box unticked
                // only closes the dialog and finishes.
                if (enterRestMode.get()) {
                    RpNativeLibrary.getInstance(activity.applicationContext).requestRestMode()
                }
                dialog.dismiss()
                activity.finish()
            } catch (e: Exception) {
                AppLog.info(e)
            }
        }

        @JvmStatic
        fun setEnterRestMode(
            enterRestMode: AtomicBoolean,
            isChecked: Boolean,
        ) {
            enterRestMode.set(isChecked)
        }

        @JvmStatic
        fun enableInputAndFocus(
            activity: StreamActivity,
            view: View?,
        ) {
            // Clears the pause, turns controller input back on and marks the stream active again.
            // The focus request below is skipped when view is null.
            val manager = StreamActivity.getGamepadManager(activity)
            manager.inputPaused = false
            manager.inputControllerManager.enableInput(true)
            manager.streaming = true

            // Resume the focus that was lost
            view?.requestFocus()
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.info(e)
            }
        }
    }

    /**
     * Show a confirmation dialog for Rest Mode.
     */
    override fun invoke() {
        try {
            // The flag starts as false, which matches the checkbox's starting state. The local
            // classes below capture this one instance.
            val enterRestMode = AtomicBoolean(false)

            class EnterRestModeAndFinish : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface,
                    which: Int,
                ) {
                    enterRestModeAndFinish(enterRestMode, activity, dialog)
                }
            }

            class CheckboxSetEnterRestMode : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    checkBox: CompoundButton,
                    isChecked: Boolean,
                ) {
                    setEnterRestMode(enterRestMode, isChecked)
                }
            }

            // Runs for both OK and Cancel, since each one dismisses the dialog.
            class EnableInputOnDismiss : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    enableInputAndFocus(activity, view)
                }
            }

            class DismissDialog : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface,
                    which: Int,
                ) {
                    dismissDialog(dialog)
                }
            }

            val inflater = activity.applicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent. The checkbox is looked up in this layout, not in the
            // activity's views.
            val layout = inflater.inflate(R.layout.alert_dialog_checkbox, null)
            // Here you can get the instance of checkboxes and
            // other elements inside your dialog
            val checkbox = layout.findViewById<View>(R.id.one) as CheckBox

            // The listener fires only when the box changes, so an untouched box leaves the flag at
            // false.
            checkbox.setOnCheckedChangeListener(CheckboxSetEnterRestMode())

            checkbox.text =
                "Put Console into Rest Mode?"

            val builder = AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            builder.setTitle(R.string.stream_rest_title)
            builder.setMessage(R.string.stream_rest_message)
            // Set the top customView to AlertDialog builder.
            builder.setView(layout)

            builder.setPositiveButton(R.string.ok, EnterRestModeAndFinish())
            builder.setNegativeButton(R.string.cancel, DismissDialog())

            // Re-enable input once the dialog goes away
            builder.setOnDismissListener(EnableInputOnDismiss())

            // Display the dialog
            val dialog: Dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            // bring back the input layer
            val manager = StreamActivity.getGamepadManager(activity)
            manager.inputPaused = false
            manager.inputControllerManager.enableInput(true)
            manager.streaming = true
        }
    }
}

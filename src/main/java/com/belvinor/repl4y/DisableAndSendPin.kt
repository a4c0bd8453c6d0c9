package com.belvinor.repl4y

import android.view.View
import android.widget.ProgressBar

// Lambda to disable the PIN submit button
// and also spawn a thread to send the PIN to the host
class DisableAndSendPin(
    private val view: View,
    private val activity: StreamActivity,
) : () -> Unit {
    /**
     * Disabling first stops repeated presses from queuing several sends before the first one
     * finishes.
     */
    override fun invoke() {
        // Disable the button now that it's been pressed
        view.isEnabled = false

        // Show the progress spinner
        val progress = activity.findViewById<ProgressBar>(R.id.indeterminateBar)
        // The spinner may be absent from the layout, in which case this does nothing.
        progress?.visibility = View.VISIBLE

        // Run the sending function on the background thread
        ThreadPool.getInstance().executeOnPool(SendAccountPin(activity))
    }
}

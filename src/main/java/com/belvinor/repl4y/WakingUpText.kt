/*
 * Sets the messageText view to "Waking up Console…"; the cast throws if that view is missing.
 */
package com.belvinor.repl4y

import android.view.View
import android.widget.TextView

class WakingUpText(private val activity: StreamActivity) : Function0<Unit> {

    override operator fun invoke() {
        (activity.findViewById<View>(R.id.messageText) as TextView).text = "Waking up Console…"
    }
}

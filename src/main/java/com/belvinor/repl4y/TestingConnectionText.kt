/*
 * Sets the messageText view to "Testing Connection…"; the cast throws if that view is missing.
 */
package com.belvinor.repl4y

import android.view.View
import android.widget.TextView

class TestingConnectionText(private val activity: StreamActivity) : Function0<Unit> {

    override operator fun invoke() {
        (activity.findViewById<View>(R.id.messageText) as TextView).text = "Testing Connection…"
    }
}

/*
 * Keeps the button, if there is one, enabled only while the EditText is not empty.
 */
package com.belvinor.repl4y

import android.widget.Button
import android.widget.EditText

class ReportTextChangeListener(
    private val button: Button?,
    private val text: EditText
) : (String) -> Unit {
    override fun invoke(it: String) {
        button?.isEnabled = text.text.isNotEmpty()
    }
}

/*
 * Enables the button, when there is one, only while the EditText holds at least one character.
 */
package com.belvinor.repl4y

import android.widget.Button
import android.widget.EditText

class MappingNameChangeListener(
    private val button: Button?,
    private val text: EditText
) : (String) -> Unit {
    override fun invoke(it: String) {
        button?.isEnabled = text.text.isNotEmpty()
    }
}

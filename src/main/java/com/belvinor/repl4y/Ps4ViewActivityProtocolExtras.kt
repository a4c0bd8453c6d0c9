/*
 * Puts the given protocol version and PS5 flag into an intent as the protocolVersion and isPS5
 * extras.
 */
package com.belvinor.repl4y

import android.content.Intent

internal class Ps4ViewActivityProtocolExtras(private val protocolVersion: Int, private val isPS5: Boolean) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        it.putExtra("protocolVersion", protocolVersion)
        it.putExtra("isPS5", isPS5)
    }
}

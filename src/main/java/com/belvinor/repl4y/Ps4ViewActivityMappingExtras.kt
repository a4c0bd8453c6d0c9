/*
 * Adds the controller item's guid to an intent under the key mappingID.
 */
package com.belvinor.repl4y

import android.content.Intent

internal class Ps4ViewActivityMappingExtras(private val item: ControllerItem) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("mappingID", item.guid)
    }
}

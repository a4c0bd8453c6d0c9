/*
 * Intent-filling callback that only adds the given mapping id as the "mappingID" extra.
 */
package com.belvinor.repl4y

import android.content.Intent

class MappingIdIntent(private val mappingId: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("mappingID", mappingId)
    }
}

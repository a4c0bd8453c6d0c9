/*
 * Fills a launch Intent for the stream view from one Account: viaInternet is always false, then
 * its resolution, fps and PS5 flag, and the whole Account serialised to JSON by Gson.
 */
package com.belvinor.repl4y

import android.content.Intent

import com.google.gson.GsonBuilder

import o.Account

internal class Ps4ViewActivityLaunchExtras internal constructor(private val settings: Account) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.apply {
            putExtra("viaInternet", false)
            putExtra("resolution", settings.resolution)
            putExtra("fps", settings.fps)
            putExtra("isPS5", settings.isPs5)
            putExtra("account", GsonBuilder().create().toJson(settings))
        }
    }
}

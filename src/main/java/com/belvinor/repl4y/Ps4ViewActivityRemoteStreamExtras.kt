/*
 * Fills an intent for an internet stream to the given IP, marked as not awake, with the account's
 * resolution, fps and PS5 flag, plus the whole account serialized to JSON by Gson.
 */
package com.belvinor.repl4y

import android.content.Intent

import com.google.gson.GsonBuilder

import o.Account

internal class Ps4ViewActivityRemoteStreamExtras(private val ip: String, private val config: Account) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        it.putExtra("viaInternet", true)
        it.putExtra("remoteIP", ip)
        it.putExtra("isAwake", false)
        it.putExtra("resolution", config.resolution)
        it.putExtra("fps", config.fps)
        it.putExtra("isPS5", config.isPs5)
        it.putExtra("account", GsonBuilder().create().toJson(config))
    }
}

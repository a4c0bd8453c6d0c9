/*
 * Background update check that downloads a JSON document over HTTP, parses it into
 * Ps4ViewActivity.UpdateInfo with Gson, and shows the update alert on the main thread when the
 * published version is higher.
 */
package com.belvinor.repl4y

import com.google.gson.GsonBuilder
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import o.AppUtils

class UpdateCheck(private val activity: Ps4ViewActivity) : () -> Unit {
    override fun invoke() {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL("https://updates.example/repl4y_android_version.json")
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()
            val reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
            val inputStream = reader.readText()
            val gson = GsonBuilder()
                .create()
            // A malformed response throws during parsing or in toFloat, and the empty catch then
            // ends the check with no alert.
            val updateInfo: Ps4ViewActivity.UpdateInfo = gson.fromJson(
                inputStream,
                Ps4ViewActivity.UpdateInfo::class.java
            )
            // Offer the update when the published version is newer than this build's
            if ("3.01".toFloat() < updateInfo.version.toFloat())
                AppUtils.runOnMainThread(activity) {
                    Ps4ViewActivity.showUpdateAlert(activity)
                }
        } catch (ignored: Exception) {
        } finally {
            // Runs on every path, so the connection is released even when reading or parsing
            // failed.
            urlConnection?.disconnect()
        }
    }
}

package com.belvinor.repl4y

import android.content.Intent
import com.google.gson.GsonBuilder
import o.RawRes

class ManualIpIntent(private val manualIp: String, private val res: RawRes) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Marks a local connection to a typed-in address, unlike the internet path that sends
        // remoteIP.
        intent.putExtra("viaInternet", false)
        intent.putExtra("isManualIP", true)
        intent.putExtra("manualIP", manualIp)
        intent.putExtra("resolution", res.ComponentActivity)
        intent.putExtra("fps", res.onTransact)
        intent.putExtra("isPS5", res.onConnectionFailed)
        // Sends the full RawRes as JSON so the stream screen can rebuild the account.
        intent.putExtra(
            "account",
            GsonBuilder()
                .create().toJson(res)
        )
    }
}

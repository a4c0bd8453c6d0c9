package com.belvinor.repl4y

import android.content.Intent
import com.google.gson.GsonBuilder
import o.Account

class ManualIpIntent(private val manualIp: String, private val account: Account) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Marks a local connection to a typed-in address, unlike the internet path that sends
        // remoteIP.
        intent.putExtra("viaInternet", false)
        intent.putExtra("isManualIP", true)
        intent.putExtra("manualIP", manualIp)
        intent.putExtra("resolution", account.resolution)
        intent.putExtra("fps", account.fps)
        intent.putExtra("isPS5", account.isPs5)
        // Sends the full Account as JSON so the stream screen can rebuild the account.
        intent.putExtra(
            "account",
            GsonBuilder()
                .create().toJson(account)
        )
    }
}

package com.belvinor.repl4y

import com.belvinor.repl4y.core.RpNativeLibrary

// Lambda to send the account linking PIN to our connected host
class SendAccountPin(
    private val activity: StreamActivity,
) : () -> Unit {
    /**
     * Run from the thread pool, so the native call happens off the UI thread.
     */
    override fun invoke() {
        val applicationContext = activity.applicationContext
        val instance =
            RpNativeLibrary
                .getInstance(applicationContext)
        val accountPinText = StreamActivity.getConnectCodeText(activity)
        // A null edit text gives the string "null", because toString on a null receiver returns
        // it.
        instance.sendAccountPin(accountPinText?.text.toString())
    }
}

/*
 * Downloads the content at the given Uri and hands the buffered stream to
 * Ps4ViewActivity.storeAvatar, then closes the dialog and unlocks orientation on the main thread.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.net.Uri
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import o.AppLog
import o.AppUtils

class UriDownloadAction(
    private val uri: Uri,
    private val activity: Ps4ViewActivity,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(uri.toString())
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()
            val inputStream = BufferedInputStream(urlConnection.inputStream)
            // storeAvatar reads the stream while the connection is still open; the finally block
            // disconnects only after it returns.
            Ps4ViewActivity.storeAvatar(activity, inputStream)
        } catch (e: Exception) {
            // A failed download is only passed on to AppLog.info; the dialog is still
            // closed below.
            AppLog.info(e)
        } finally {
            urlConnection?.disconnect()
        }
        // Reached after both success and failure, so the dialog always closes.
        AppUtils.runOnMainThread(activity) {
            dialog.dismiss()
            AppUtils.setOrientationLock(
                activity,
                false
            )
        }
    }
}

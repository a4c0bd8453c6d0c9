/*
 * Builds and sends a user issue report off the main thread. It joins the stream log and the app
 * log into one text and posts that text as a private paste. It then records a Crashlytics report
 * carrying the license info and the user's text, adding the email and the paste reply only when
 * the paste succeeded. In every case it then posts a main-thread callback that closes the report
 * dialog.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.widget.EditText

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvinor.repl4y.core.LicenseManager

import java.io.File
import java.util.concurrent.TimeUnit

import o.AppLog
import o.runOnMainThread

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

internal class Ps4ViewActivityReportSender(private val activity: Ps4ViewActivity, private val userText: EditText?, private val emailText: EditText?, private val sendReportDialog: Dialog) : () -> Unit {
    override fun invoke() {
        // If the stream log is missing or unreadable, only its header remains, and the app log
        // section is still added.
        var logs = "************** STREAM LOG *******************\r\n"
        try {
            val log = File(activity.filesDir.path + "/log.txt")
            if(log.exists()) logs += log.readText()
        } catch (e: Exception) { AppLog.info(e) }

        logs += "\r\n************** APP LOG *******************\r\n"
        // This one try covers reading the app log, the upload and the Crashlytics calls, so any
        // exception here skips every later step up to the catch.
        try {
            val log = File(activity.filesDir.path + "/applog.txt")
            if(log.exists()) logs += log.readText()

            // callTimeout caps the whole request at 10 seconds, and a failed connection is not
            // retried.
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .callTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build()
            var secondLogs: String? = null

            val body = FormBody.Builder()
                .add("api_option", "paste")
                .add("api_user_key", "")
                .add("api_paste_private", "1")
                .add("api_paste_name", "log")
                .add("api_paste_expire_date", "1W")
                .add("api_paste_format", "text")
                .add("api_dev_key", "YOUR_PASTEBIN_API_DEV_KEY")
                .add("api_paste_code", logs)
                .build()

            val response = client.newCall(
                Request.Builder()
                    .method("POST", body)
                    .url("https://pastebin.com/api/api_post.php")
                    .build()).execute()

            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

            firebaseCrashlytics.setUserId(LicenseManager.getInstance(activity.applicationContext).licenseInfo())
            firebaseCrashlytics.setCustomKey("USER REPORT", userText?.text.toString())

            // The body holds the paste reply; it is kept as LOGS only for a 200 reply with a
            // non-null body.
            secondLogs = response.body?.string()

            if(response.isSuccessful && response.code == 200 && secondLogs != null) {
                firebaseCrashlytics.setCustomKey("EMAIL", emailText?.text.toString())
                firebaseCrashlytics.setCustomKey("LOGS", secondLogs)
            }

            firebaseCrashlytics.recordException(Exception("ISSUE REPORT"))
            firebaseCrashlytics.sendUnsentReports()

        } catch (e: java.lang.Exception) {
            AppLog.info(e)
        }

        // This runs after both success and a caught exception, so the dialog is dismissed either
        // way.
        runOnMainThread(activity, Ps4ViewActivityReportSentCallback(sendReportDialog, activity))
    }
}

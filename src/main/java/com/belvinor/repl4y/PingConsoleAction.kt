/*
 * Pings a console as a no-argument callback, then acts on the result on the main thread. The
 * regist key for the account's console type and the address go to LicenseManager's pingConsole. pr
 * starts at -1 and stays there when the network is down or any step throws. On the main thread, if
 * the activity is not finishing, touch and orientation are restored and the remote dialog is
 * closed before branching on pr.
 */
package com.belvinor.repl4y

import android.content.Intent
import android.view.WindowManager
import com.google.gson.GsonBuilder
import com.belvinor.repl4y.core.LicenseManager
import o.Account
import o.AppLog
import o.AppUtils

class PingConsoleAction(
    private val res: Account,
    private val address: String,
    private val activity: Ps4ViewActivity
) : () -> Unit {
    override fun invoke() {
        // -1 is the value setDefaultImpl receives when no ping happened.
        var pr = -1
        try {
            // Picks one of two regist keys by isPs5, the same flag later sent as "isPS5";
            // the !! throws when that field is null, and the catch handles it.
            val pws = (if (res.isPs5) res.pS5RegistKey else res.pS4RegistKey)!!
            AppLog.debug("Attempting to ping ps4 %s at %s", pws, address)
            // Skipped without a network connection, which leaves pr at -1.
            if (AppUtils.isNetworkConnected(activity)) pr =
                LicenseManager.asBinder.getDefaultImpl(activity)
                    .pingConsole(res.isPs5, address, pws)
            AppLog.debug("ping result %d", pr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppUtils.runOnMainThread(activity) {
            if (!activity.isFinishing) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                Ps4ViewActivity.getRemoteDialog(activity)?.dismiss()
                AppUtils.setOrientationLock(
                    activity,
                    false
                )
                // Results 3 and 4 lead toward streaming; every other value, including -1, goes to
                // setDefaultImpl with the account and address.
                if (pr != 4 && pr != 3) Ps4ViewActivity.setDefaultImpl(
                    activity,
                    pr,
                    res,
                    address
                ) else {
                    // StreamActivity starts only when asInterface returns true for this account;
                    // otherwise nothing further happens.
                    if (Ps4ViewActivity.asInterface(
                            activity,
                            res
                        )
                    ) {
                        val intent = Intent(activity, StreamActivity::class.java).apply {
                            putExtra(
                                "viaInternet",
                                true
                            )
                            putExtra(
                                "remoteIP",
                                address
                            )
                            // True only for result 4, so result 3 launches the stream with isAwake
                            // false.
                            putExtra(
                                "isAwake",
                                pr == 4
                            )
                            putExtra(
                                "resolution",
                                res.resolution
                            )
                            putExtra(
                                "fps",
                                res.fps
                            )
                            putExtra(
                                "isPS5",
                                res.isPs5
                            )
                            putExtra(
                                "account",
                                GsonBuilder()
                                    .create().toJson(res)
                            )
                        }
                        // The activity finishes right after starting StreamActivity with request
                        // code 1.
                        activity.startActivityForResult(intent, 1, null)
                        activity.finish()
                    }
                }
            }
        }
    }
}

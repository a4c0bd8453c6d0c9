/*
 * Implements a no-argument invocable that compares four check results against one expected value
 * and acts only when they differ. Whether the checks pass or fail, it returns the same constant.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvinor.repl4y.core.LicenseManager
import com.belvinor.repl4y.core.RpNativeLibrary

// Runs the integrity checks; on any mismatch it reports to Crashlytics, waits,
// flags a shutdown in the crash log preferences and raises a native error.
class `Experimental$setDefaultImpl`(private val context: Context) : setMessage(0), syncState {
    override operator fun invoke(): Any {
        val cnt1 = addCallback.getDefaultImpl(
                context,
                "AB:54:95:0B:C4:30:C7:6D:24:01:11:57:83:6E:8C:73:6A:64:9F:55:0D:C5:AD:96:AC:7C:BB:78:06:F2:D1:DF",
                23902719
        )
        val cnt2 = o.R(context).setDefaultImpl("classes.dex", 23902719)
        val cnt3 = `OnBackPressedDispatcherKt$addCallback$callback$1`.asBinder(23902719)
        val cnt4 = `OnBackPressedDispatcherKt$addCallback$callback$1`.setDefaultImpl(context, 23902719)

        // Any single differing result takes the failure path. When all four equal 23902719, the
        // method goes straight to the return.
        if (cnt1 != 23902719 || cnt2 != 23902719 || cnt3 != 23902719 || cnt4 != 23902719) {
            try {
                val cnt5 = LicenseManager.asBinder.getDefaultImpl(context).licenseInfo()
                FirebaseCrashlytics.getInstance().recordException(Exception("Integrity: $cnt5 23902719 $cnt1 $cnt2 23902719 23902719 $cnt3 $cnt4 23902719"))
                // Blocks whatever thread invoked this for the duration computed from the 30000 and
                // 60000 millisecond bounds.
                java.lang.Thread.sleep(`AlertController$AlertParams$1`.asInterface_3.getDefaultImpl(30000L, 60000L))
                val settings: SharedPreferences? = context.getSharedPreferences("CrashLog", 0)
                // commit() writes synchronously, so the shutdown flag is stored before the native
                // error call below runs.
                settings?.edit()?.putBoolean("shutdown", true)?.commit()

                RpNativeLibrary.asBinder.getDefaultImpl(context).onError(99, "")
            } catch(e: java.lang.Exception) {
                // Any exception on the failure path is logged and swallowed, including an
                // interrupted sleep, and the method still returns normally.
                AppLog.info(e)
            }
        }

        return setCustomView.getDefaultImpl
    }
}

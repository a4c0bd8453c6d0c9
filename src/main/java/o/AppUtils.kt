/*
 * Gathers stateless Android helpers: threading shortcuts, device and network checks, keyboard and
 * dialog helpers, gamepad naming tables, login error text, resolution levels, hex conversion and
 * router port mapping. The top-level functions keep no state of their own between calls. The
 * AppUtils object at the end forwards to them as @JvmStatic members, so Java code can call them as
 * statics. configurePortForwarding is the one path that chains steps. It locates a console through
 * the native library, then clears and re-adds router mappings through UpnpPortMapper, and reports
 * problems as text.
 */
package o

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.text.Editable
import android.text.TextWatcher
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belvinor.repl4y.R
import com.belvinor.repl4y.core.RpNativeLibrary
import java.util.Locale

/**
 * Starts a new, unpooled thread on each call; an exception thrown by run is not caught here and
 * ends only that thread.
 */
fun runInBackground(run: () -> Unit) {
    Thread{ run() }.start()
}

/**
 * Activity.runOnUiThread runs the block at once when already on the UI thread and otherwise posts
 * it.
 */
fun runOnMainThread(activity: Activity, run: () -> Unit) {
    activity.runOnUiThread { run() }
}

fun EditText.addTextChangeCallback(onChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Called after every edit with the whole current text; a null Editable would reach
            // onChanged as the string "null", since toString on a null receiver gives that.
            onChanged(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

fun Activity.setOrientationLock(locked: Boolean) {
    // LOCKED keeps whatever orientation is current, while unlocking allows every sensor
    // orientation, including reverse portrait and reverse landscape.
    requestedOrientation = when(locked) {
        true -> ActivityInfo.SCREEN_ORIENTATION_LOCKED
        else -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }
}

/**
 * Reports whether the device is interactive, that is, whether the screen is on, not whether this
 * app is in the foreground.
 */
fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive


/**
 * True for anything that is neither a TV nor a watch, so tablets and other non-phone devices also
 * count.
 */
@Suppress("DEPRECATION")
fun isPhoneDevice(context: Context): Boolean =
        !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
                && !context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)

/**
 * Stored as an Int; a missing key gives 30, which is then widened to Long.
 */
fun getControlsTimeout(context: Context, prefs: SharedPreferences): Long = prefs.getInt("controls_timeout", 30).toLong()

/**
 * Stored as a whole percentage: the default 60 becomes 0.6f, and 100 becomes 1.0f.
 */
fun getControlsTransparency(context: Context, prefs: SharedPreferences): Float = (prefs.getInt("controls_transparency", 60) / 100f)



/**
 * Checks the current UI mode rather than system features, so its answer can differ from
 * isPhoneDevice on devices that report one but not the other.
 */
fun isTelevision(context: Context): Boolean {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
    return uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On API 23 and up, the capabilities of the active network decide; a missing manager means
        // not connected.
        if (connectivityManager == null) return false
        val activeNetwork =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Any of these transports on the active network counts as connected.
        return activeNetwork != null && (
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
    } else {
        if (connectivityManager == null) return false
        // With no active network at all, this returns false at once.
        val activeNetwork = connectivityManager.activeNetworkInfo ?: return false
        // Older API levels only expose the deprecated network type.
        @Suppress("DEPRECATION")
        when (activeNetwork.type) {
            ConnectivityManager.TYPE_WIFI -> return true
            ConnectivityManager.TYPE_MOBILE -> return true
            ConnectivityManager.TYPE_ETHERNET -> return true
            ConnectivityManager.TYPE_VPN -> return true
            ConnectivityManager.TYPE_BLUETOOTH -> return true
        }
    }
    // Reached only on older API levels, when the network type is none of the five listed.
    return false
}

fun showKeyboard(context: Context) {
    AppLog.debug("Showing keyboard..")
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput toggles rather than shows, so calling it while the keyboard is already up
    // hides it.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun hideKeyboard(context: Context, view: View) {
    AppLog.debug("Hiding keyboard..")
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so the view should be attached to the window whose keyboard is
    // showing.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showInvalidFilePickerDialog(context: Context) {
    // Uses the AppCompat dialog theme, while showFileErrorDialog uses the app's own error theme.
    val alertbox = AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
    with(alertbox) {
        setTitle("Invalid File Picker")
        setMessage("Your device does not support the Android file browser and no alternative was found. Please install a file browser application and try again.")
        setPositiveButton("OK") { dialogInterface, _ ->
            try {
                // A failing dismiss is only logged, so the click handler never throws.
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }
    }.create().show()
}

fun showFileErrorDialog(context: Context) {
    val alertbox = AlertDialog.Builder(context, R.style.ErrorDialogTheme)
    with(alertbox) {
        setTitle("File Error")
        setMessage("Failed to open File!")
        setPositiveButton("OK") { dialogInterface, _ ->
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }
    }.create().show()
}

fun InputDevice?.isGamepad(): Boolean {
    if(this == null) return false
    // A joystick counts only when both X and Y ranges exist, taken from the joystick source or,
    // failing that, from the gamepad source.
    val hasJoyStickMotionRange = sources.and(InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
            && (getMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK)
            ?: getMotionRange(
                    MotionEvent.AXIS_X,
                    InputDevice.SOURCE_GAMEPAD
            )) != null
            && (getMotionRange(MotionEvent.AXIS_Y, InputDevice.SOURCE_JOYSTICK)
            ?: getMotionRange(
                    MotionEvent.AXIS_Y,
                    InputDevice.SOURCE_GAMEPAD
            )) != null
    // Also true for any device whose sources contain all gamepad bits or all keyboard bits, even
    // with no axes.
    return hasJoyStickMotionRange ||
            sources.and(InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
            sources.and(InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
}

fun getAxisName(axis: Int): String {
    // Indices 0 to 5 are named; any other value yields text with the raw number, e.g. 7 gives
    // "Unknown Axis: 7".
    return when(axis){
        0 -> "LEFT X"
        1 -> "LEFT Y"
        2 -> "RIGHT X"
        3 -> "RIGHT Y"
        4 -> "TRIGGER LEFT"
        5 -> "TRIGGER RIGHT"
        else -> "Unknown Axis: $axis"
    }
}

fun getButtonName(button: Int): String {
    // Indices 0 to 20 are named; anything else, such as 21, returns "Unknown button: 21".
    return when(button){
        0 -> "A"
        1 -> "B"
        2 -> "X"
        3 -> "Y"
        4 -> "BACK"
        5 -> "GUIDE"
        6 -> "START"
        7 -> "LEFTSTICK CLICK"
        8 -> "RIGHTSTICK CLICK"
        9 -> "LEFTSHOULDER"
        10 -> "RIGHTSHOULDER"
        11 -> "DPAD UP"
        12 -> "DPAD DOWN"
        13 -> "DPAD LEFT"
        14 -> "DPAD RIGHT"
        15 -> "MISC1"
        16 -> "PADDLE1"
        17 -> "PADDLE2"
        18 -> "PADDLE3"
        19 -> "PADDLE4"
        20 -> "TOUCHPAD"
        else -> "Unknown button: $button"
    }
}

fun getLoginErrorMessage(context: Context, loginState: Int): String {
    // Codes -9 to 0 and code 2 each have their own text; 1 and any unlisted code fall back to the
    // same message as -1.
    return when(loginState) {
        -9 -> "Device login check failed. Please ensure your device date and time is correct."
        -8 -> "Unknown server error."
        -7 -> "Multiple logins were detected on your account, it has been locked and flagged for manual review."
        -6 -> "Your account is currently awaiting review for multiple logins."
        -5 -> "You have exceeded the maximum login attempts, your account has been temporarily locked."
        -4 -> "Invalid Username or Password."
        -3 -> "You account is locked due to failed logins, try again later."
        -2 -> "Too many attempts, try again in a few seconds."
        -1 -> "Failed to contact server."
        0 -> "Connection failed, make sure you have an active internet connection and try again."
        2 -> "Your account does not have an active membership for this app."
        else -> "Failed to contact server."
    }
}

fun configurePortForwarding(context: Context, accountId: String): String {
    // Messages are appended here, so an empty result means every step succeeded.
    var msg = ""
    val ipresult = RpNativeLibrary.Result()
    val localHost = RpNativeLibrary.asBinder.getDefaultImpl(context)
        .findLocalConsole(accountId, ipresult)
    // Turns the raw type that findLocalConsole filled into ipresult into a ResultCode; any state
    // other than the two checked below takes the console-not-found branch.
    val nstate = RpNativeLibrary.ResultCode.byCode.get(ipresult.type)
    if (nstate == RpNativeLibrary.ResultCode.NET_AWAKE || nstate == RpNativeLibrary.ResultCode.NET_REST_MODE) {
        // Without router support, nothing is mapped and only the message is returned.
        if (UpnpPortMapper.isUpnpSupported()) {
            // Clear any existing mappings before adding them again.
            if (UpnpPortMapper.hasMapping(9296) ||
                UpnpPortMapper.hasMapping(9295) ||
                UpnpPortMapper.hasStaleMappings() ||
                UpnpPortMapper.hasMapping(9297) ||
                UpnpPortMapper.hasMapping(987) ||
                UpnpPortMapper.hasMapping(9302)) {
                // If any one listed port or a stale mapping is found, every listed port and all
                // other mappings are removed, so the additions below start from nothing.
                UpnpPortMapper.removeMapping(9296)
                UpnpPortMapper.removeMapping(9295)
                UpnpPortMapper.removeAllMappings()
                UpnpPortMapper.removeMapping(9297)
                UpnpPortMapper.removeMapping(987)
                UpnpPortMapper.removeMapping(9302)
            }
            // The || chain stops at the first failure: an invalid address skips all additions, and
            // a failed addition leaves later ports unmapped while earlier ones stay mapped.
            if (!UpnpPortMapper.isValidAddress(localHost)  ||
                !UpnpPortMapper.addMapping(9296, localHost) ||
                !UpnpPortMapper.addMapping(9295, localHost) ||
                !UpnpPortMapper.addMapping(9297, localHost) ||
                !UpnpPortMapper.addMapping(987, localHost) ||
                !UpnpPortMapper.addMapping(9302, localHost)) {
                msg += "Remote Play ports may already mapped manually or being used by another device."
            }
        } else {
            msg += "No router was found that supports automatic port forwarding."
        }
    } else {
        msg += "Console not found, your console must in rest mode or turned on to configure port forwarding."
    }
    return msg
}

private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
fun ByteArray.toHexString() : String {
    val result = StringBuffer()
    forEach {
        val octet = it.toInt()
        // toInt sign-extends negative bytes, but masking with 0xF0 and 0x0F keeps both indexes in
        // 0..15; byte -1 gives 15 and 15, so "FF". An empty array gives "".
        val firstIndex = (octet and 0xF0).ushr(4)
        val secondIndex = octet and 0x0F
        result.append(HEX_CHARS[firstIndex])
        result.append(HEX_CHARS[secondIndex])
    }
    return result.toString()
}

private val HEX_DIGITS = "0123456789ABCDEF"
fun String.fromHexString() : ByteArray {
    // Expects an even count of hex digits, in either case thanks to the uppercase step; with an
    // odd length, the read of i + 1 on the last pair runs past the end.
    val result = ByteArray(length / 2)
    val hexString = this.uppercase(Locale.ROOT)
    for (i in hexString.indices step 2) {
        val firstIndex = HEX_DIGITS.indexOf(hexString[i])
        val secondIndex = HEX_DIGITS.indexOf(hexString[i + 1])
        // Example: "0aFF" becomes "0AFF", giving 0x0A = 10 and 0xFF, which toByte stores as -1.
        val octet = firstIndex.shl(4).or(secondIndex)
        // Each pair starting at even index i fills byte i / 2.
        result.set(i.shr(1), octet.toByte())
    }
    return result
}

fun scaleVector(vec: Vector3): Vector3 {
    // Invert X and Y before scaling.
    vec.x *= -1
    // This changes the caller's vec, so X and Y stay negated after return.
    vec.y *= -1
    // The net factor is 0.05595291 × 0.01; e.g. x = 100 becomes -100, then -5.595291, then about
    // -0.05595291.
    var scaled = Vector3(vec.x * 0.05595291f, vec.y * 0.05595291f, vec.z * 0.05595291f)
    scaled = Vector3(scaled.x * 0.01f, scaled.y * 0.01f, scaled.z * 0.01f)
    return scaled
}

fun getWidthForLevel(level: Int): Int {
    // Levels 0, 1 and 3 give 640, 960 and 1920; level 2 and any other value fall to 1280.
    return when (level) {
        0 -> 640
        1 -> 960
        3 -> 1920
        else -> 1280
    }
}

fun getHeightForLevel(level: Int): Int {
    // Paired with the width: level 0 is 640x360, 1 is 960x540, 3 is 1920x1080, and anything else
    // is 1280x720.
    return when (level) {
        0 -> 360
        1 -> 540
        3 -> 1080
        else -> 720
    }
}

/**
 * The functions above as statics, under the names that callers use.
 */
object AppUtils {
    /**
     * The lambda parameters return Any?, and the wrappers drop that result, so Java callers can
     * pass functions with any return type.
     */
    @JvmStatic fun runInBackground(run: () -> Any?) = o.runInBackground { run() }
    @JvmStatic fun runOnMainThread(activity: Activity, run: () -> Any?) = o.runOnMainThread(activity) { run() }
    @JvmStatic fun addTextChangeCallback(editText: EditText, onChanged: (String) -> Any?) = editText.addTextChangeCallback { onChanged(it) }
    @JvmStatic fun setOrientationLock(activity: Activity, locked: Boolean) = activity.setOrientationLock(locked)
    @JvmStatic fun isScreenOn(context: Context): Boolean = o.isScreenOn(context)
    @JvmStatic fun isPhoneDevice(context: Context): Boolean = o.isPhoneDevice(context)
    @JvmStatic fun getControlsTimeout(context: Context, prefs: SharedPreferences): Long = o.getControlsTimeout(context, prefs)
    @JvmStatic fun getControlsTransparency(context: Context, prefs: SharedPreferences): Float = o.getControlsTransparency(context, prefs)
    @JvmStatic fun isTelevision(context: Context): Boolean = o.isTelevision(context)
    @JvmStatic fun isNetworkConnected(context: Context): Boolean = o.isNetworkConnected(context)
    @JvmStatic fun showKeyboard(context: Context) = o.showKeyboard(context)
    @JvmStatic fun hideKeyboard(context: Context, view: View) = o.hideKeyboard(context, view)
    @JvmStatic fun showInvalidFilePickerDialog(context: Context) = o.showInvalidFilePickerDialog(context)
    @JvmStatic fun showFileErrorDialog(context: Context) = o.showFileErrorDialog(context)
    /**
     * Passes a nullable device straight to the extension, so null yields false.
     */
    @JvmStatic fun isGamepad(device: InputDevice?): Boolean = device.isGamepad()
    @JvmStatic fun getLoginErrorMessage(context: Context, loginState: Int): String = o.getLoginErrorMessage(context, loginState)
    @JvmStatic fun getWidthForLevel(level: Int): Int = o.getWidthForLevel(level)
    @JvmStatic fun getHeightForLevel(level: Int): Int = o.getHeightForLevel(level)

    /** The dialogs' OK button (dispatchMenuVisibilityChanged): dismisses, logging a failure. */
    @JvmStatic fun dismissDialog(dialog: DialogInterface) {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            AppLog.debug(e)
        }
    }
}

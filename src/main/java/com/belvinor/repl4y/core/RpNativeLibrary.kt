/*
 * Bridges the app and a native streaming library. Methods such as onStatus, onVideoHeader and
 * onSetupVideo pass calls on to the optional listener and callbacks fields, and do nothing while
 * those fields are null. In the other direction, external functions handle registration,
 * connection, wake-up, pad input and audio upload, once initialize has read a key file from the
 * app's files directory and passed its parts to initProtocol. The companion is a SingletonHolder
 * that builds the single instance from a Context, and hasKeys checks that the key file for a
 * console kind and protocol version exists with the expected MD5. Audio helpers pick output device
 * IDs from AudioManager, and the nested enums map integer codes back to named constants through
 * byCode.
 */
package com.belvinor.repl4y.core

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.usb.UsbManager
import android.media.AudioManager
import androidx.preference.PreferenceManager
import com.belvinor.repl4y.util.MainApplication
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import o.AppLog.debug as logDebug
import o.AppLog.error as logError
import o.AppLog.info as logException
import o.AppLog.info as logf
import o.SingletonHolder

/**
 * The private constructor leaves the companion holder as the only way to create an instance.
 */
class RpNativeLibrary private constructor(context: Context) {
    @SuppressLint("InlinedApi")
    private val usbManager: UsbManager = context
        .getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * Receives video data and setup requests; while it is null, video headers are dropped and
     * onSetupVideo returns false.
     */
    var callbacks: StreamCallbacks? = null
    /**
     * Receives status, event, error, rumble, device-info and shutdown notifications; each
     * forwarding method does nothing while it is null.
     */
    var listener: RpListener? = null

    /**
     * Passed into the external calls that take a result argument; a fresh instance holds type 0
     * and an empty name.
     */
    class Result {
        var type = 0
        var name = ""
    }

    fun onStatus(i: Int) {
        listener?.onStatus(i)
    }

    fun onEvent(i: Int, eventData: String) {
        listener?.onEvent(i, eventData)
    }

    fun onError(i: Int, errorData: String) {
        listener?.onError(i, errorData)
    }

    /**
     * Sends each non-empty parameter set as its own onVideoData call, tagged 1 for VPS, 2 for SPS
     * and 3 for PPS, then ends with a zero-length buffer tagged 0. For example, a header with an
     * empty VPS produces calls tagged 2, 3, then 0.
     */
    fun onVideoHeader(videoVPS: ByteArray, videoSPS: ByteArray, videoPPS: ByteArray) {
        if (videoVPS.isNotEmpty()) {
            callbacks?.onVideoData(videoVPS, videoVPS.size, 1)
        }
        if (videoSPS.isNotEmpty()) {
            callbacks?.onVideoData(videoSPS, videoSPS.size, 2)
        }
        if (videoPPS.isNotEmpty()) {
            callbacks?.onVideoData(videoPPS, videoPPS.size, 3)
        }
        // This closing call is made even when all three arrays were empty.
        callbacks?.onVideoData(ByteArray(0), 0, 0)
    }

    fun onSetupVideo(
        fullRangeColor: Boolean,
        ps5: Boolean,
        resolution: Int,
        fps: Int
    ): Boolean {
        // Returns false when no callbacks are set, so the caller gets a refusal rather than a
        // null.
        return callbacks?.setupVideo(fullRangeColor, ps5, resolution, fps) ?: false
    }

    /**
     * The first argument is dropped; only the two motor strengths reach the listener.
     */
    fun onRumble(i: Short, lowFreq: Short, highFreq: Short) {
        listener?.onRumble(lowFreq, highFreq)
    }

    fun onDeviceInfo(isDualSense: Boolean) {
        listener?.onDeviceInfo(isDualSense)
    }

    fun userShutdownRequest() {
        listener?.userShutdownRequest()
    }

    /**
     * Returns 0 unless some output's product name matches a controller pattern. When one does, it
     * returns the ID of the non-controller output with the highest accepted type. Example: outputs
     * of types 2 and 8 plus a "Wireless Controller" entry give the ID of the type-8 device.
     */
    fun getAudioDevice(): Int {
        val s = MainApplication.Companion.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val devices = s.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // Set when any output name contains one of the three controller patterns, ignoring case;
        // the first pass stops at the first match.
        var skipAndroid = false
        try {
            for (d in devices) {
                val productName = d.productName
                if (productName.contains("Wireless Controller", true) ||
                    productName.contains("Wireless Adaptor", true) ||
                    productName.contains("DUALSHOCK", true)) {
                    skipAndroid = true
                    break
                }
                logDebug("Skipping device: " + d.productName + " " + d.type)
            }
        } catch (e: Exception) {
            // A failure while scanning names falls back to device 0 before the second pass runs.
            logException(e)
            logf("Using audio device ID =  %d", 0)
            return 0
        }
        if (!skipAndroid) {
            logf("Using audio device ID =  %d", 0)
            return 0
        }
        // bestType starts at 0, so only a device with a positive accepted type can be chosen, and
        // audioID stays 0 when none qualifies.
        var bestType = 0
        var audioID = 0
        try {
            for (d in devices) {
                val productName = d.productName

                // Skip the controller's own audio devices
                if (productName.contains("Wireless Controller", true) ||
                    productName.contains("Wireless Adaptor", true) ||
                    productName.contains("DUALSHOCK", true)) continue

                // Check the type of device
                val tp = d.type
                // Only types 2 through 10, 19, 22 and 23 are considered; every other type is
                // logged and skipped.
                if (!(tp == 19 || tp == 22 || tp == 23 ||
                            (tp in 2..10)) ){
                    logf(
                        "Skipping Audio device %s ID =  %d Type = %s",
                        d.productName,
                        d.id,
                        d.type
                    )
                    continue
                }

                // Prefer the device with the highest type value
                if (d.type > bestType) {
                    bestType = d.type
                    audioID = d.id
                    logf(
                        "Found potential Audio device %s ID =  %d Type = %s",
                        d.productName,
                        d.id,
                        d.type
                    )
                }
            }
        } catch (e: Exception) {
            // An exception mid-scan keeps whatever best ID was found before it.
            logException(e)
        }

        logf("Using audio device ID =  %d", audioID)

        return audioID
    }


    /**
     * Returns the ID of the first audio output whose name contains "Wireless Controller", but only
     * when a USB device with the vendor and product IDs below is attached. Otherwise, or on any
     * exception, it returns 0.
     */
    fun getDualSenseDevice(): Int {
        try {
            val s = MainApplication.Companion.getAppContext().getSystemService(Context.AUDIO_SERVICE)
                    as AudioManager
            val u = MainApplication.Companion.getAppContext().getSystemService(Context.USB_SERVICE)
                    as UsbManager
            val devices = s.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            val usbDevices = u.deviceList
            var usbPresent = false
            for (d in usbDevices.values) {
                // Both IDs must match; the first match ends the USB scan.
                if (d.vendorId == 0x054C && d.productId == 0x0CE6) {
                    usbPresent = true
                    break
                }
            }

            if (!usbPresent) {
                return 0
            } else {
                logDebug("DualSense found via USB")
            }


            // parse for the actual audio stream ID
            for (d in devices) {
                val productName = d.productName
                // Check for the actual DualSense device presense
                if (productName.contains("Wireless Controller", true)) {
                    logf("Found DualSense audio device ID =  %d", d.id)
                    return d.id
                }
                logDebug("Skipping device: " + d.productName + " " + d.type)
            }
        } catch (e: Exception) {
            logException(e)
        }
        return 0
    }


    /**
     * The lambda passes the holder's Context argument straight to the private constructor.
     */
    companion object : SingletonHolder<RpNativeLibrary, Context>({
        RpNativeLibrary(it)
    }) {
        // The name that callers of getDefaultImpl use for this holder.
        @JvmField
        val asBinder: SingletonHolder<RpNativeLibrary, Context> = this

        // Reads the stream to its end in 8 KB chunks and hashes it with MD5, returning 32
        // lowercase hex digits. Returns null if MD5 cannot be obtained and throws RuntimeException
        // if reading fails. The finally block closes the stream after the reading attempt, and
        // logs any error from closing.
        private fun digestOf(i: InputStream): String? {
            val md5: MessageDigest?

            try
            {
                md5 = MessageDigest.getInstance("MD5")
            }
            catch(e: Exception)
            {
                logError("Exception while getting digest " + e)
                return null
            }

            try
            {
                val buf = ByteArray(8192)
                // read returns -1 at end of stream, which ends the loop; a zero-length read only
                // updates the digest with nothing.
                var len = i.read(buf)
                while (len >= 0)
                {
                    md5.update(buf, 0, len)
                    len = i.read(buf)
                }
                // BigInteger drops leading zero bytes, so the hex text can be shorter than 32
                // characters; %32s pads with spaces, which then become zeros. For example, a
                // digest starting with byte 0x0A gives 31 digits beginning "a", which is padded to
                // "0a...".
                return "%32s".format(BigInteger(1, md5.digest()).toString(16))
                    .replace(' ', '0')
            }
            catch(e: Exception)
            {
                throw RuntimeException("Unable to process file for MD5 " + e)
            }
            finally
            {
                try
                {
                    i.close()
                }
                catch(e: Exception)
                {
                    logError("Exception on closing MD5 input stream "
                            + e)
                }
            }
        }

        // Picks the key file and expected checksum from the console kind and version. Returns true
        // only if that file exists under filesDir and its MD5 equals the checksum, ignoring case.
        // Unsupported version combinations throw instead of returning false, and read errors are
        // logged and give false.
        @JvmStatic
        fun hasKeys(context: Context,
                                 ps5 : Boolean,
                                 version: Int) : Boolean {
            val key_filename : String
            val key_hexbyte_chksum : String

            if (ps5)
            {
                if (version == 1)
                {
                    key_filename = "/keys_ps5_1.dat"
                    key_hexbyte_chksum = "A567AC2CAD5FB732F7AC48D2FB1C7992"
                }
                else
                {
                    throw RuntimeException("Unsupported protocol version: $version.0")
                }
            }
            else
            {
                // Versions 8 and 9 share one key file; version 10 has its own.
                if (version == 9 || version == 8)
                {
                    key_filename = "/keys_8.dat"
                    key_hexbyte_chksum = "9F31BA479C827098EE86E0D3E4DEA167"
                }
                else if (version == 10)
                {
                    key_filename = "/keys_10.dat"
                    key_hexbyte_chksum = "DEED58894C2A67527D1C2C6F495F7CCA"
                }
                else
                {
                    throw RuntimeException("Unsupported protocol version: $version.0")
                }
            }

            val key_root = File(context.filesDir.toString() + key_filename)
            if(key_root.exists()) {
                try {
                    // equals on a null digest returns false, so an unavailable MD5 makes this
                    // check fail instead of throwing.
                    if (digestOf(FileInputStream(key_root)).equals(key_hexbyte_chksum, true)) {
                        return true
                    }
                } catch(e : Exception) {
                    logf("Failed to read keys: %s", e.message)
                }
            }
            return false
        }
    }

    /**
     * Constants are declared out of numeric order, so lookups must go through byCode rather than
     * ordinal.
     */
    enum class EventType(private val code: Int) {
        ConnectedToServer(26),
        StreamTestStart(12),
        StreamTestEnd(13),
        PlayerShuttingDown(23),
        Disconnected(28),
        ConnectionQuality(34),
        TrialEnded(80);

        companion object {
            /**
             * Built once from values(); looking up a code that is not listed, such as 27, gives
             * null.
             */
            val byCode = values().associateBy { it.code }
        }
    }

    /**
     * Codes run from 1 through 11 with no gaps.
     */
    enum class LoginCode(private val code: Int) {
        Prohibited(1),
        PinRequired(2),
        InvalidPin(3),
        NoAccountLoggedIn(4),
        LoginOk(5),
        UnknownLoginCode(6),
        StreamReady(7),
        Rssi(8),
        ReadyForTest(9),
        TrialEnded(10),
        UnknownCommand(11);

        companion object {
            val byCode = values().associateBy { it.code }
        }
    }

    /**
     * OK is 0 and the remaining codes run consecutively up to 32.
     */
    enum class ResultCode(private val code: Int) {
        OK(0),
        CANCELLED(1),
        NET_AWAKE(2),
        NET_REST_MODE(3),
        ERROR_REG_NETWORK(4),
        ERROR_REG_TIMEOUT(5),
        ERROR_REG_OTHER(6),
        ERROR_REG_PSN_ACCOUNT_UNMATCHED(7),
        ERROR_REG_PIN_INCORRECT(8),
        ERROR_REG_DATA_SAVE(9),
        ERROR_REG_CLIENT_UPDATE_REQUIRED(10),
        ERROR_REG_SERVER_UPDATE_REQUIRED(11),
        ERROR_CONNECT_NETWORK(12),
        ERROR_CONNECT_TIMEOUT(13),
        ERROR_CONNECT_OTHER(14),
        ERROR_CONNECT_INVALID_REG(15),
        ERROR_CONNECT_LOGIN_SLOT_FULL(16),
        ERROR_CONNECT_REMOTE_PLAY_ALREADY_WORKING(17),
        ERROR_CONNECT_CLIENT_UPDATE_REQUIRED(18),
        ERROR_CONNECT_SERVER_UPDATE_REQUIRED(19),
        ERROR_CONNECT_SERVER_SETTING_DISABLED(20),
        ERROR_CONNECT_EXCLUSIVE_APP_RUNNING(21),
        ERROR_CONNECT_SERVER_RESTART_REQUIRED(22),
        ERROR_CONNECT_DISCPLAYER_RUNNING(23),
        ERROR_CONNECT_NON_60HZ(24),
        ERROR_CONNECT_SHARE_PLAY_RUNNING(25),
        ERROR_MATCHING_NP(26),
        ERROR_MATCHING_TIMEOUT(27),
        ERROR_MATCHING_OTHER(28),
        ERROR_NO_ROOM(29),
        ERROR_MATCHING_SIGNED_OUT(30),
        ERROR_PLAYSTATION_NOT_FOUND(31),
        ERROR_WAKEUP_FAILED(32);

        companion object {
            val byCode = values().associateBy { it.code }
        }
    }

    /**
     * Codes 1 through 18 are consecutive, and SecFailed stands apart at 99.
     */
    enum class FailureCode(private val code: Int) {
        UnableToConnectToCloud(1),
        FailedToConnectToStreamingServer(2),
        HandshakeFailed(3),
        FSMAlreadyExists(4),
        MissingRequiredLaunchParam(5),
        HttpNotInitialized(6),
        GetLockFailed(7),
        GetDataCentersFailed(8),
        RttTestFailed(9),
        SelectDataCenterFailed(10),
        MtuTestFailed(11),
        BandwidthTestFailed(12),
        StreamTestCheckFailed(13),
        UnableToResolveDNS(14),
        DownloadFailed(15),
        UpdateFailed(16),
        VDECInitFailed(17),
        ADECInitFailed(18),
        SecFailed(99);

        companion object {
            val byCode = values().associateBy { it.code }
        }
    }

    /**
     * Like the other pad holders below, this is a plain mutable value with numeric fields that
     * start at zero.
     */
    class PadAnalogStick {
        var mX: Short = 0
        var mY: Short = 0
    }

    class PadAnalogButtons {
        var mL2: Short = 0
        var mR2: Short = 0
    }

    class FVector3 {
        var mX = 0f
        var mY = 0f
        var mZ = 0f
    }

    class FQuaternion {
        var mX = 0f
        var mY = 0f
        var mZ = 0f
        var mW = 0f
    }

    class PadTouch {
        var mX: Short = 0
        var mY: Short = 0
        var mActive = false
    }

    /**
     * Always holds two touch slots; mTouchNum is a separate count that starts at 0, not the array
     * length.
     */
    class PadTouchData {
        var mTouch = arrayOf(PadTouch(), PadTouch())
        var mTouchNum: Byte = 0
    }

    /**
     * The object that setPadData sends to native code; its nested holders are created with the
     * instance and can be updated in place.
     */
    class PadData {
        var mUserId: Long = 0
        var mButtons: Long = 0
        var mLeftStick = PadAnalogStick()
        var mRightStick = PadAnalogStick()
        var mAnalogButtons = PadAnalogButtons()
        var mOrientation = FQuaternion()
        var mAcceleration = FVector3()
        var mAngularVelocity = FVector3()
        var mTouchData = PadTouchData()
        var mForceStateUpdate = false
    }

    /**
     * Motor strengths paired with a user ID, all starting at 0.
     */
    class PadVibration {
        var mLargeMotor: Short = 0
        var mSmallMotor: Short = 0
        var mUserId: Long = 0
    }

    /**
     * Chooses the same key file that hasKeys does, reads its parts in a fixed order and hands them
     * to initProtocol. Returns true only if the file exists and initProtocol does not throw. It
     * does not compare the MD5, and unsupported versions throw.
     */
    fun initialize(
            context: Context,
            ps5: Boolean,
            version: Int
    ): Boolean {
        val key_root: File
        if (ps5) {
            if (version == 1) {
                key_root = File(context.filesDir.toString() + "/keys_ps5_1.dat")
            }
            else {
                throw RuntimeException("Unsupported protocol version: $version.0")
            }
        }
        else {
            if (version == 9 || version == 8) {
                key_root = File(context.filesDir.toString() + "/keys_8.dat")
            }
            else if (version == 10) {
                key_root = File(context.filesDir.toString() + "/keys_10.dat")
            }
            else {
                throw RuntimeException("Unsupported protocol version: $version.0")
            }
        }
        val mSettings = PreferenceManager.getDefaultSharedPreferences(context)
        // HEVC is read from preferences only for PS5, and HDR also requires HEVC, so a non-PS5
        // call always gets both flags false.
        val hevc_enabled = ps5 && mSettings?.getBoolean("hevc_enabled", false) ?: false
        val hdr_enabled = ps5 && hevc_enabled && mSettings?.getBoolean("hdr_enabled", false) ?: false
        if (key_root.exists()) {
            val fis = FileInputStream(key_root)
            val regist_key: ByteArray
            val rp_key_iv: ByteArray
            val rp_key_data: ByteArray
            val rp_key_chunk: ByteArray
            val rp_key_1: ByteArray
            val rp_key_const: ByteArray
            // PS4 files before version 10 hold five 16-byte parts, 80 bytes in total. Version 10
            // and PS5 files use 16 + 3648 + 3648 + 512 + 512 = 8336 bytes. rp_key_const is empty
            // in both layouts.
            if (!ps5 && version < 10) {
                regist_key = ByteArray(16)
                rp_key_iv = ByteArray(16)
                rp_key_data = ByteArray(16)
                rp_key_chunk = ByteArray(16)
                rp_key_1 = ByteArray(16)
                rp_key_const = ByteArray(0)
            } else {
                regist_key = ByteArray(16)
                rp_key_iv = ByteArray(3648)
                rp_key_data = ByteArray(3648)
                rp_key_chunk = ByteArray(512)
                rp_key_1 = ByteArray(512)
                rp_key_const = ByteArray(0)
            }
            // Parts are read back to back in this order, so the file layout must match the sizes
            // chosen above exactly.
            fis.read(regist_key)
            fis.read(rp_key_iv)
            fis.read(rp_key_data)
            fis.read(rp_key_chunk)
            fis.read(rp_key_1)
            fis.read(rp_key_const)
            fis.close()
            try {
                // The audio device argument is fixed at 0 in this call.
                initProtocol(
                        ps5,
                        hevc_enabled,
                        hdr_enabled,
                        version,
                        0,
                        rp_key_iv,
                        rp_key_data,
                        rp_key_chunk,
                        rp_key_1,
                        regist_key,
                        rp_key_const
                )
                return true
            } catch (e: Exception) {
                logf("Failed to init RP library!")
                return false
            }
        } else {
            return false
        }
    }

    /**
     * The external functions below are implemented in the loaded native library. The calls that
     * take a Result argument receive the instance the caller passes in.
     */
    external fun startAudioUpload(audioDevice: Int): Boolean
    external fun sendAudioData(bytes: ShortArray, size: Int) : Int
    external fun sendAccountPin(pin: String?)
    external fun register(
            psnAccount: String,
            pin: String,
            server: String,
            duid: String,
            result: Result
    ): String
    external fun setPadData(data: PadData)
    external fun wakeupRemotePs4(psnAccount: String, host: String, result: Result)
    external fun connect(
            host: String,
            psnAccount: String,
            resolution: Int,
            fps: Int,
            ps5: Boolean,
            bitrate: Int,
            result: Result
    )
    external fun wakeupLocalConsole(mac_address: String, registration: String, result: Result)
    external fun findLocalConsole(hostmacaddress: String, result: Result): String
    external fun findLocalConsoleIP(ip_address: String, mac_address: String, result: Result) : String
    external fun requestRestMode()
    external fun disconnect()
    /**
     * Private, so it is reached only through initialize, which loads the key parts first.
     */
    private external fun initProtocol(
            ps5: Boolean,
            hevc: Boolean,
            hdr: Boolean,
            version: Int,
            audio_device: Int,
            rp_key_iv: ByteArray,
            rp_key_data: ByteArray,
            rp_key_chunk: ByteArray,
            rp_key_1: ByteArray,
            regist_key: ByteArray,
            rp_key_const: ByteArray
    )
}

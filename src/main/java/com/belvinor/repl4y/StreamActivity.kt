/*
 * Hosts one remote-play stream: onCreate sets up gamepad input from the active mapping profile,
 * picks a display mode, builds a StreamDecoder and registers this activity with the native
 * library. The connection itself starts only on the first surfaceChanged, when a background task
 * locates or wakes the console and calls connect. After that, native status and event callbacks
 * drive PIN entry, the loading overlay, quality updates and the connected flag, and the
 * interpreted handler in onConnectedToServer runs once the server is reached. Key and joystick
 * input reaches the controller manager only while connected and not paused by the menu. finish
 * tears down gamepad, sensors and mic and returns to Ps4ViewActivity, while onStop releases locks
 * and detaches the native listener.
 */
package com.belvinor.repl4y

import android.Manifest
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaCodecInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.RemoteException
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Rational
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvinor.repl4y.controls.AxisMapping
import com.belvinor.repl4y.controls.ButtonMapping
import com.belvinor.repl4y.controls.ControllerManager
import com.belvinor.repl4y.controls.HotkeyMapping
import com.belvinor.repl4y.controls.InputControllerManager
import com.belvinor.repl4y.core.RpListener
import com.belvinor.repl4y.core.RpNativeLibrary
import com.belvinor.repl4y.ui.ToggleImageButton
import com.belvinor.repl4y.video.StreamDecoder
import java.util.concurrent.Callable
import o.AppLog
import o.AppUtils
import o.BinderThread
import o.ConnectLoopAction
import o.DecoderCrashCallback
import o.FinishOnDismissListener
import o.MicStreamer
import o.NonNull
import o.OnScreenGamepadFragment
import o.Quaternion
import o.StreamAlertOkClickListener
import o.TouchpadMapping
import o.addContentView
import o.setButtonPanelLayoutHint
import o.setMessage
import o.syncState

/**
 * One object acts as surface callback, text watcher, click handler, window-insets listener,
 * generic-motion listener, native RpListener and decoder crash callback, so all these entry points
 * read and write the same private fields below; onCreate registers it with each source and onStop
 * detaches it from the native library again.
 */
class StreamActivity : FragmentActivity(), View.OnClickListener, TextWatcher, View.OnApplyWindowInsetsListener,
    SurfaceHolder.Callback, OnScreenGamepadFragment.GamepadInteractionListener, VideoSurfaceView.InputCallbacks,
    RpListener, DecoderCrashCallback, View.OnGenericMotionListener, ToggleImageButton.OnCheckedChangeListener {

    /**
     * Length in milliseconds of both fades run by asBinder: the stream view rising to full alpha
     * and the connect overlay dropping to zero run side by side over 1500 ms.
     */
    private val fadeDuration = 1500
    /**
     * Stream size and frame rate start at these values and are replaced in onCreate from the
     * intent's resolution level and fps extra; they then drive display mode choice, aspect ratio,
     * the picture-in-picture ratio and the frame-rate flag that connect sends.
     */
    private var streamWidth = 1280
    private var streamHeight = 720
    private var fps = 30

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; surfaceChanged and surfaceDestroyed
     * throw IllegalStateException when it is false, so the holder callbacks must come in created,
     * changed, destroyed order.
     */
    private var surfaceReady = false
    /**
     * Public flag: while true, onUserLeaveHint returns at once, neither entering
     * picture-in-picture nor disconnecting; onResume clears it each time the activity returns to
     * the front.
     */
    @JvmField
    var setDefaultImpl_3 = false

    /**
     * Used only by onEvent to turn the ConnectionQuality payload into a QualityJson.
     */
    private val gson: Gson = GsonBuilder().create()

    /**
     * Both locks are created and acquired by findAndConnect and released in onStop; the
     * low-latency lock only exists on Android Q and later, so on older devices it stays null and
     * its release is skipped.
     */
    private var lowLatencyWifiLock: WifiManager.WifiLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     * True between the native ConnectedToServer and Disconnected events. Key and joystick
     * handling, the re-hiding of system bars on inset changes and the picture-in-picture path all
     * check it.
     */
    private var connected = false

    private var streamView: VideoSurfaceView? = null
    private var connectOverlay: RelativeLayout? = null
    private lateinit var mGamepadManager: ControllerManager
    private var loadingImage: ImageView? = null
    private var connectCodeText: EditText? = null

    /**
     * Last quality value seen in a ConnectionQuality event; onEvent compares against it so the
     * quality indicator is refreshed only when the value changes.
     */
    private var streamQuality = 0

    /**
     * Private CrashLog preferences holding CrashCount and LastNotifiedCrashCount. onDecoderCrash
     * increments the count, onCreate passes it to StreamDecoder, and onStop resets it after a
     * session that ended without a decoder crash.
     */
    private var crashPrefs: SharedPreferences? = null
    private var streamDecoder: StreamDecoder? = null

    /**
     * Mirrors the last multi-window callback; onStop finishes the activity while it is true, so a
     * stopped stream in split screen is closed rather than kept.
     */
    private var isInMultiWindow = false
    /**
     * Set by onDecoderCrash; keeps onStop from zeroing the crash count, so the next StreamDecoder
     * sees how many crashes came in a row.
     */
    private var connectionTerminated = false
    /**
     * Set when the native side reports TrialEnded; finish passes it on as the TRIAL extra.
     */
    private var trialEnded = false
    /**
     * True from the mic permission request until its result arrives; onUserLeaveHint returns early
     * meanwhile, so the permission dialog triggers neither picture-in-picture nor a disconnect.
     */
    private var requestingPermission = false
    /**
     * Created on the first mic toggle in onCheckedChanged and stopped in finish; null until then.
     */
    private var micStreamer: MicStreamer? = null
    private var prefs: SharedPreferences? = null
    /**
     * Guards the one-time start in surfaceChanged. It is only ever set to true, by surfaceChanged
     * and by showAlert, so at most one connection attempt starts per activity instance and none
     * once an error alert has been shown first.
     */
    private var surfaceAttached = false

    /**
     * Hides status and navigation bars and lets content draw under them. On API 30 and above the
     * bars come back briefly on swipe through the compat controller; below that the
     * IMMERSIVE_STICKY flag is added to the decor view's existing flags. hideSystemUi posts this
     * runnable with a delay.
     */
    private val hideSystemUiRunnable = Runnable {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        if (Build.VERSION.SDK_INT >= 30) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Sets up input, window and decoder before any surface exists; the connection itself starts
     * later from surfaceChanged. An HEVC alert returns early and skips the HDR check, and either
     * alert's dismiss listener finishes the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the result to OK
        setResult(Activity.RESULT_OK)

        // Start the gamepad manager with the active mapping profile
        mGamepadManager = ControllerManager.getInstance(applicationContext)
        // running is cleared again in finish. With force_gamepad_updates on, continuousSend is set
        // and the pad data is flagged to force state updates.
        mGamepadManager.running = true
        mGamepadManager.continuousSend = mGamepadManager.preferences.getBoolean("force_gamepad_updates", false)
        if (mGamepadManager.continuousSend) mGamepadManager.padHolder.padData.mForceStateUpdate = true

        // With device_gyro on, rotation and its reference inverse start at (0, 0, 0, 1) and
        // resetReference is raised, then the manager listens to accelerometer, gyroscope and
        // rotation vector at game rate. finish unregisters the manager from all its sensors with a
        // single call.
        if (mGamepadManager.preferences.getBoolean("device_gyro", false)) {
            mGamepadManager.rotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f)
            mGamepadManager.referenceInverse = Quaternion(0.0f, 0.0f, 0.0f, 1.0f)
            mGamepadManager.resetReference = true

            val accelerometer = mGamepadManager.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val gyro = mGamepadManager.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            val orientation = mGamepadManager.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            mGamepadManager.sensorManager.registerListener(mGamepadManager as SensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
            mGamepadManager.sensorManager.registerListener(mGamepadManager as SensorEventListener, gyro, SensorManager.SENSOR_DELAY_GAME)
            mGamepadManager.sensorManager.registerListener(mGamepadManager as SensorEventListener, orientation, SensorManager.SENSOR_DELAY_GAME)
        }

        // componentActivity holds the vibrate_fallback preference; onRumble vibrates the device
        // only when a controller's own haptics did not take the rumble and this is true.
        mGamepadManager.componentActivity =
            mGamepadManager.preferences.getBoolean("vibrate_fallback", false)

        // The mapping list is locked so it cannot change while it is walked. Existing mappings are
        // cleared first, then only the first profile whose guid equals activeMapping is loaded
        // before the loop breaks. With no matching profile, or a match whose mappings are null,
        // the controller manager is left with no mappings at all.
        val activeProfileUid = mGamepadManager.preferences.getString("activeMapping", "")
        synchronized(mGamepadManager.mappingConfigs) {
            mGamepadManager.inputControllerManager.resetMappings()
            for (profile in mGamepadManager.mappingConfigs) {
                if (profile.guid == activeProfileUid) {
                    val mappings = profile.mappings
                    if (mappings != null) {
                        for (mapping in mappings) {
                            // Every kind passes mapping_id.ordinal as the target, so reordering
                            // that enum changes what saved profiles map to. Touchpad mappings are
                            // registered through addHotkeyMapping exactly like hotkeys: a button
                            // array plus its length.
                            when (mapping) {
                                is ButtonMapping ->
                                    mGamepadManager.inputControllerManager.addButtonMapping(
                                    mapping.keyCode,
                                    mapping.mapping_id.ordinal
                                )
                                is AxisMapping ->
                                    mGamepadManager.inputControllerManager.addAxisMapping(
                                    mapping.axis_id,
                                    mapping.mapping_id.ordinal,
                                    mapping.deadzone,
                                    mapping.inverted
                                )
                                is HotkeyMapping -> {
                                    // Copies the button codes into a primitive array; for buttons
                                    // [96, 97] this gives hkButtons of size 2 and a count of 2.
                                    val hkButtons = IntArray(mapping.buttons.size)
                                    var idx = 0
                                    for (hkCode in mapping.buttons) {
                                        hkButtons[idx++] = hkCode
                                    }
                                    mGamepadManager.inputControllerManager.addHotkeyMapping(
                                        mapping.mapping_id.ordinal,
                                        hkButtons, hkButtons.size)
                                }
                                is TouchpadMapping -> {
                                    val hkButtons = IntArray(mapping.buttons.size)
                                    var idx = 0
                                    for (hkCode in mapping.buttons) {
                                        hkButtons[idx++] = hkCode
                                    }
                                    mGamepadManager.inputControllerManager.addHotkeyMapping(
                                        mapping.mapping_id.ordinal,
                                        hkButtons, hkButtons.size)
                                }
                            }
                        }
                    }
                    break
                }
            }
        }

        // The poll task starts in the background only after the mappings above are in place.
        AppUtils.runInBackground(ControllerManager.PollTask(mGamepadManager))

        // prefs holds the default preferences read throughout the activity; most reads use !!, so
        // they assume onCreate has already run.
        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        crashPrefs = applicationContext.getSharedPreferences("CrashLog", Context.MODE_PRIVATE)

        // Hide the action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The no-title feature request just above has to come before setContentView further down,
        // since Android rejects window feature requests once content has been added.
        actionBar?.hide()

        // Hide the system bars
        hideSystemUi(0)

        // The screen stays on for the whole stream; onStop clears the flag. The hideSystemUi(0)
        // call above posts only if the decor view already has a handler.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Listen for window inset changes
        window.decorView.setOnApplyWindowInsetsListener(this)

        // Change volume buttons to control media volume
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Inflate the content
        setContentView(R.layout.activity_stream)

        // The code field's watcher enables the connect button only at four characters; the ten
        // digit buttons, connect and cancel all route to onClick.
        connectCodeText = findViewById(R.id.connectCodeText)
        connectCodeText?.addTextChangedListener(this)
        findViewById<Button>(R.id.cancelConnectButton)?.setOnClickListener(this)
        findViewById<Button>(R.id.connectButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.oneButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.twoButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.fourButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.fiveButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.sixButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.sevenButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.eightButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.threeButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.zeroButton)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.nineButton)?.setOnClickListener(this)

        connectOverlay = findViewById(R.id.connectOverlay)

        // streamView is required: the !! calls throw if the layout lacks it. Its holder callbacks
        // drive surfaceCreated, surfaceChanged and surfaceDestroyed, and the first surfaceChanged
        // starts the connection.
        streamView = findViewById(R.id.stream_view)
        streamView!!.holder.addCallback(this)
        streamView!!.setOnGenericMotionListener(this)
        streamView!!.setInputCallbacks(this)

        loadingImage = findViewById(R.id.loading_image)
        loadingImage?.visibility = View.INVISIBLE

        // The on-screen gamepad fragment is added only when none tagged osctag exists yet, as
        // after the fragment manager restored one; commitNow makes it present before onCreate
        // continues.
        if (supportFragmentManager.findFragmentByTag("osctag") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.osc_holder, OnScreenGamepadFragment(), "osctag").commitNow()
        }

        // The resolution level defaults to 2; AppUtils converts the level into the pixel width and
        // height stored here, and connect reads the raw level again.
        fps = intent.getIntExtra("fps", 30)
        val chosenResolution = intent.getIntExtra("resolution", 2)
        streamWidth = AppUtils.getWidthForLevel(chosenResolution)
        streamHeight = AppUtils.getHeightForLevel(chosenResolution)

        val windowAttributes = window.attributes
        val defaultDisplay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display
        } else {
            windowManager.defaultDisplay
        }
        if (defaultDisplay != null) {
            // On API 23 and above a whole display mode is chosen; return@run acts as a continue
            // for the current mode. Example: fps 60, stream 1280 wide, current mode 1920x1080 at
            // 60 Hz, supported 1920x1080@60, 1920x1080@120 and 3840x2160@60. The 4K mode is
            // skipped for differing from the current size and the 120 Hz mode for being at least
            // 63 Hz, so the current mode stays selected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var bestDisplayMode = defaultDisplay.mode
                for (displayMode in defaultDisplay.supportedModes) {
                    // Both tests compare against the best mode so far, so a mode replaces it only
                    // if it is at least as good in refresh rate, width and height, and no wider
                    // than 4096 pixels.
                    val refreshRateOkay =
                        displayMode.refreshRate >= bestDisplayMode.refreshRate
                    val resolutionOkay = (displayMode.physicalWidth >= bestDisplayMode.physicalWidth &&
                            displayMode.physicalHeight >= bestDisplayMode.physicalHeight
                            && displayMode.physicalWidth <= 4096)
                    AppLog.debug("Examining display mode: %dx%dx%f", displayMode.physicalWidth,
                        displayMode.physicalHeight, displayMode.refreshRate)

                    run {
                        // Below 4K, only consider modes with the display's current resolution
                        if (this.streamWidth < 3840 &&
                            (defaultDisplay.mode.physicalWidth != displayMode.physicalWidth ||
                            defaultDisplay.mode.physicalHeight != displayMode.physicalHeight)
                        ) {
                            return@run
                        }

                        // Skip high refresh rates when streaming at 60 FPS or less
                        if (this.fps <= 60 &&
                            displayMode.refreshRate >= 63.0f
                        ) {
                            return@run
                        }

                        // Check if this display mode is better (higher refresh + resolution)
                        if (refreshRateOkay && resolutionOkay) {
                            bestDisplayMode = displayMode
                        }
                    }
                }
                AppLog.debug("Selected display mode: %dx%dx%f",
                    bestDisplayMode.physicalWidth, bestDisplayMode.physicalHeight, bestDisplayMode.refreshRate)
                // Only a preference that the system may decline; it takes effect when the
                // attributes are written back below.
                windowAttributes.preferredDisplayModeId = bestDisplayMode.modeId
            } else {
                // Before API 23 only the refresh rate can be chosen: the highest supported rate
                // above the current one, skipping rates of 63 Hz and more when fps is 60 or less.
                // With current 60, supported [60, 90] and fps 30, the result stays 60.
                var maxRefreshRate = defaultDisplay.refreshRate
                for (refreshRate in defaultDisplay.supportedRefreshRates) {
                    if (refreshRate > maxRefreshRate) {
                        AppLog.debug("Examining refresh rate: $refreshRate")

                        // Skip high refresh rates when streaming at 60 FPS or less
                        if (this.fps <= 60 && refreshRate >= 63.0f) {
                            continue
                        }

                        maxRefreshRate = refreshRate
                    }
                }
                AppLog.debug("Selected refresh rate: %f", maxRefreshRate)
                windowAttributes.preferredRefreshRate = maxRefreshRate
            }
        }
        window.attributes = windowAttributes

        updateAspectRatio()

        // Sustained performance mode is switched on here from API 24, while
        // onMultiWindowModeChanged only toggles it from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.setSustainedPerformanceMode(true)
        }

        // The stored crash count lets StreamDecoder take earlier decoder crashes into account;
        // audio_latency and the stream height are passed along with it.
        val decodeLifecycleCount = crashPrefs!!.getInt("CrashCount", 0)
        streamDecoder = StreamDecoder(
            applicationContext, this,
            decodeLifecycleCount, prefs!!.getBoolean("audio_latency", false), streamHeight)

        // The native library singleton reports status, events, errors and rumble to this activity
        // and delivers media to the decoder; onStop sets the listener back to null.
        RpNativeLibrary.asBinder.getDefaultImpl(applicationContext).listener = this
        RpNativeLibrary.asBinder.getDefaultImpl(applicationContext).callbacks = streamDecoder

        // Landscape and Portrait lock the orientation; Auto or any other value leaves the default.
        when (prefs!!.getString("video_orientation", "Auto")) {
            "Landscape" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            "Portrait" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The prefs?. and ?: false forms give false when the preference object is missing; a
        // feature left off skips its check below.
        val enableHevcConfig = prefs?.getBoolean("hevc_enabled", false) ?: false
        val enableHdrConfig = prefs?.getBoolean("hdr_enabled", false) ?: false

        // Check for HEVC support if enabled
        if (enableHevcConfig && streamDecoder!!.hevcDecoder == null) {
            // HEVC requested without an HEVC decoder: the alert blocks the connection, since
            // showAlert sets surfaceAttached, and ends the activity on dismiss. Returning here
            // skips the HDR check.
            showAlert(R.string.conn_error_title, R.string.conn_error_no_hevc)
            return
        }

        // Check for HDR support if HDR is enabled
        if (enableHdrConfig) {
            // HDR counts as supported only if the HEVC decoder lists the Main10 HDR10 profile
            // among its profile levels for the type string that StreamDecoder.setDefaultImpl
            // builds at run time. HDR on without any HEVC decoder also ends in the HDR alert.
            var hdrSupported = false

            val configuredCodec = streamDecoder!!.hevcDecoder
            if (configuredCodec != null) {
                // Check whether the selected decoder supports the HEVC Main10 HDR10 profile
                val decoderCaps = configuredCodec.getCapabilitiesForType(StreamDecoder.setDefaultImpl(
                    ImageFormat.getBitsPerPixel(0) + 507, AndroidCharacter.getMirror('0').code - 38,
                    ((android.os.Process.getUidForName("") shr 16) + 1).toChar()).intern())
                for (profileLevel in decoderCaps.profileLevels) {
                    if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                        AppLog.debug(StreamDecoder.setDefaultImpl(661 - Color.alpha(0),
                            KeyEvent.getModifierMetaStateMask().toByte() + 43,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()).intern(),
                            configuredCodec.name)
                        hdrSupported = true
                        break
                    }
                }
            }
            // This is the last step of onCreate, so unlike the HEVC case no further setup is
            // skipped by the alert.
            if (!hdrSupported) {
                showAlert(R.string.conn_error_hdr_title, R.string.conn_error_no_hdr)
            }
        }
    }

    /**
     * When the save comes from a configuration change, the fragment tagged stream_tag is removed
     * at once; other saves leave fragments alone.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        if (isChangingConfigurations) {
            val streamFrag = supportFragmentManager.findFragmentByTag("stream_tag")
            if (streamFrag != null) {
                supportFragmentManager.beginTransaction().remove(streamFrag).commitNow()
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)

        // Kept for onStop, which finishes the activity while in multi-window mode.
        this.isInMultiWindow = isInMultiWindowMode

        // From API 26: sustained performance is dropped in multi-window and restored in
        // fullscreen. hideSystemUi removes any pending hide first, so the hideSystemUi(2000) below
        // replaces the hideSystemUi(0) from the fullscreen branch before it can run, and the bars
        // hide after two seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isInMultiWindowMode) {
                window.setSustainedPerformanceMode(false)
            } else {
                // Back in fullscreen: hide the system bars and restore sustained performance mode
                hideSystemUi(0)
                window.setSustainedPerformanceMode(true)
            }

            updateAspectRatio()
            hideSystemUi(2000)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Leaving during a mic permission request, or while setDefaultImpl_3 is set, keeps the
        // stream untouched.
        if (requestingPermission || setDefaultImpl_3) return

        // Picture-in-picture is tried only on API 26 and later, with enable_pip on (default true),
        // a device that has the feature, a live connection and a stream view. Its aspect ratio is
        // the stream's, Rational(1280, 720) for 1280x720, and the view's current bounds serve as
        // the source hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && prefs!!.getBoolean("enable_pip", true) &&
            applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            connected && streamView != null) {

            try {
                // Try to enter Picture-in-Picture when moving off the app
                if (enterPictureInPictureMode(PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(streamWidth, streamHeight)
                        ).setSourceRectHint(Rect(streamView!!.left,
                        streamView!!.top,
                        streamView!!.right,
                        streamView!!.bottom))
                        .build())) {
                    // Return for PiP mode, otherwise, stop our connection
                    return
                }
            } catch (e: Exception) {
                // An exception, such as an aspect ratio the system refuses, is printed and the
                // method falls through to disconnect.
                e.printStackTrace()
            }
        }

        // Disconnect runs through AppUtils.runInBackground, not inline on the UI thread, and
        // finish follows without waiting for it.
        AppUtils.runInBackground {
            // Reached when picture-in-picture was not allowed or was refused: the native
            // disconnect runs on a background thread while finish proceeds on this one.
            RpNativeLibrary.asBinder.getDefaultImpl(applicationContext).disconnect()
        }
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 102 is the request code used by onCheckedChanged for RECORD_AUDIO; other codes are
        // ignored and the base class is not called.
        if (requestCode == 102) {
            requestingPermission = false
            // A granted permission starts the mic off the main thread, showing the mic error if
            // start returns false, throws, or no streamer exists. An empty result, as when the
            // request is interrupted, counts as refusal and shows the missing-permission alert.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.runInBackground {
                    try {
                        if (micStreamer != null) {
                            if (micStreamer?.start() == false) showMicError(this@StreamActivity)
                        } else {
                            showMicError(this@StreamActivity)
                        }
                    } catch (e: Exception) {
                        showMicError(this@StreamActivity)
                        AppLog.info(e)
                    }
                }
            } else {
                // User declined mic permission
                AppUtils.runOnMainThread(this,
                    PermissionAlert(this, R.string.title_missing_permission, R.string.body_missing_permission))
            }
        }
    }

    /**
     * Tells the view the orientation, then sets the aspect ratio: in landscape with stretch_video
     * on it is the display's real size, about 2.22 for 2400x1080; otherwise the stream's own,
     * 1280/720 = 1.78.
     */
    private fun updateAspectRatio() {
        streamView?.setOrientation(resources.configuration.orientation)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            prefs!!.getBoolean("stretch_video", false)) {
            // Stretch the video to the screen's aspect ratio
            val metrics = Point()
            val defaultDisplay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display
            } else {
                windowManager.defaultDisplay
            }
            if (defaultDisplay != null) {
                defaultDisplay.getRealSize(metrics)
                streamView?.setDesiredAspectRatio(metrics.x.toDouble() / metrics.y)
            }
        } else {
            streamView?.setDesiredAspectRatio(streamWidth.toDouble() / streamHeight)
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        if (connected) {
            val controller = WindowInsetsControllerCompat(window, v)
            // Once connected, any inset change while the bars are not in swipe-to-show mode
            // schedules another hide two seconds later. The insets are returned unchanged, so
            // child views still receive them.
            if (controller.systemBarsBehavior != WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) {
                hideSystemUi(2000)
            }
        }
        return windowInsets
    }

    private fun hideSystemUi(delay: Int) {
        // getHandler is null while the decor view is not attached, and then nothing is scheduled.
        // Removing first means repeated calls collapse into one hide at the last delay given.
        val h = window.decorView.handler
        if (h != null) {
            h.removeCallbacks(hideSystemUiRunnable)
            h.postDelayed(hideSystemUiRunnable, delay.toLong())
        }
    }

    /**
     * Mic toggle: the streamer is created on first use. Checking asks for RECORD_AUDIO if missing,
     * answered in onRequestPermissionsResult with code 102, or else starts the mic on a background
     * thread; unchecking stops it. Exceptions on this thread are only logged.
     */
    override fun onCheckedChanged(buttonView: ToggleImageButton, isChecked: Boolean) {
        try {
            if (micStreamer == null) {
                micStreamer = MicStreamer(this)
            }
            if (isChecked) {
                if (applicationContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestingPermission = true
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 102)
                } else {
                    AppUtils.runInBackground {
                        try {
                            if (micStreamer != null) {
                                if (micStreamer?.start() == false) showMicError(this@StreamActivity)
                            } else {
                                showMicError(this@StreamActivity)
                            }
                        } catch (e: Exception) {
                            showMicError(this@StreamActivity)
                            AppLog.info(e)
                        }
                    }
                }
            } else {
                micStreamer?.stop()
            }
        } catch (e: Exception) {
            AppLog.info(e)
        }
    }

    /**
     * Shared by the view's and the activity's generic-motion paths. Only joystick-class sources
     * are handled; anything else, a null event, or any event before connecting gives false so the
     * caller can pass it on.
     */
    private fun handleMotionEvent(event: MotionEvent?): Boolean {
        // Ignore input until connected
        if (!connected) { return false }
        if (event != null &&
            event.source and InputDevice.SOURCE_CLASS_JOYSTICK != 0) {
            // inputPaused is true while the menu is open. Events then go to the
            // framework instead of the stream.
            if (mGamepadManager.inputPaused) { return false }
            return mGamepadManager.inputControllerManager.handleJoystickMotionEvent(event)
        }

        return false
    }

    override fun onGenericMotion(v: View?, event: MotionEvent?): Boolean {
        return handleMotionEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Motion the stream does not consume falls through to the framework's default handling.
        return handleMotionEvent(event) || super.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key presses go to the stream handler first; only unconsumed ones reach the base class.
        return onStreamKeyDown(event) || super.onKeyDown(keyCode, event)
    }

    override fun onStreamKeyDown(event: KeyEvent): Boolean {
        // Ignore input until connected
        if (!connected) { return false }
        // Virtual hard keys, such as on-screen navigation buttons, never reach the console: Back
        // opens the menu and all others go to the framework.
        if (event.flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                openMenu()
                return true
            }

            return false
        }
        when (event.keyCode) {
            // Volume keys change the music stream by one step and are consumed; flag 1 is
            // AudioManager.FLAG_SHOW_UI, so the volume panel appears.
            KeyEvent.KEYCODE_VOLUME_UP -> {
                (applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, 1
                )
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                (applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, 1
                )
                return true
            }

            else -> if (AppUtils.isGamepad(event.device)) {
                // Other keys count only if AppUtils.isGamepad accepts their device; keyboard keys
                // fall through as unhandled.
                if (mGamepadManager.inputPaused) { return false }
                return mGamepadManager.inputControllerManager.handleButtonEvent(event)
            }
        }

        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return onStreamKeyUp(event) || super.onKeyUp(keyCode, event)
    }

    override fun onStreamKeyUp(event: KeyEvent): Boolean {
        // Key releases pass the same filters as presses except that no connected check is made
        // here; virtual keys and non-gamepad devices return false.
        if (event.flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }
        return if (AppUtils.isGamepad(event.device)) {
            if (mGamepadManager.inputPaused) { return false }
            mGamepadManager.inputControllerManager.handleButtonEvent(event)
        } else {
            false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout changes are skipped in picture-in-picture. Landscape centres the surface both
        // ways, portrait only horizontally; the params are reassigned so the view lays out again,
        // then the aspect ratio is recomputed for the new orientation.
        if (streamView != null &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode)) {
            val surfaceView = findViewById<FrameLayout>(R.id.surfaceFrame)
            val params = surfaceView.layoutParams as FrameLayout.LayoutParams
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL
            }
            streamView!!.layoutParams = params

            updateAspectRatio()
        }

        // Recreate the on-screen controls
        val oscFrag = supportFragmentManager.findFragmentByTag("osctag")
        // The on-screen controls fragment is always replaced on a configuration change, so it is
        // built for the new configuration. Both transactions use commitNow, so the new fragment
        // can be found by tag right after.
        val oscHolderUi: OnScreenGamepadFragment
        if (oscFrag != null) {
            supportFragmentManager.beginTransaction().remove(oscFrag).commitNow()
        }

        oscHolderUi = OnScreenGamepadFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.osc_holder, oscHolderUi, "osctag").commitNow()

        // Attach the touch control callback
        val ui = supportFragmentManager.findFragmentByTag("osctag")
        // The fresh fragment goes to a ConnectLoopAction on a background thread, and its mic
        // toggle is set to the streamer's sending state, or off when no streamer exists.
        if (ui != null) {
            (ui as OnScreenGamepadFragment).also { AppUtils.runInBackground(ConnectLoopAction(it)) }
                .also { ui ->
                    if (micStreamer != null) {
                        ui.setToggleButtonChecked(this, micStreamer!!.sending)
                    } else {
                        ui.setToggleButtonChecked(this, false)
                    }
                }
        }

        // Visibility is applied last because the new fragment starts with its default visibility.
        updateOscVisibility()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Enables connect only at exactly four characters: 123 leaves it disabled, 1234 enables it,
     * and a fifth character disables it again.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            val connectCodeLen = s.toString().length
            findViewById<Button>(R.id.connectButton)?.also { it.isEnabled = connectCodeLen == 4 }
        }
    }

    private fun updateOscVisibility() {
        // Visible only with show_onscreen_controls on (default true) and outside
        // picture-in-picture; INVISIBLE rather than GONE keeps the layout space.
        val oscVisibility =
            if (prefs!!.getBoolean("show_onscreen_controls", true) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || ! isInPictureInPictureMode)) View.VISIBLE else View.INVISIBLE
        val oscHolderUi = supportFragmentManager.findFragmentByTag("osctag")
        oscHolderUi?.view?.also { it.visibility = oscVisibility }
    }

    /**
     * Shows an alert that ends the activity on any dismissal, whether by OK or otherwise.
     */
    private fun showAlert(titleId: Int, messageId: Int) {
        val builder = AlertDialog.Builder(this, R.style.Theme_Material3)
        builder.setTitle(titleId)
        builder.setMessage(messageId)
        builder.setPositiveButton("OK", StreamAlertOkClickListener.INSTANCE)
        // The screen ends once the user has closed the alert, and no stream starts behind it.
        builder.setOnDismissListener(FinishOnDismissListener(this))
        // Marking the surface as attached makes a later first surfaceChanged skip the connection
        // start; a connection already started is not affected.
        surfaceAttached = true
        val dialog = builder.create()
        dialog.show()
    }

    private fun openMenu() {
        // Pause gamepad input while the menu is shown
        mGamepadManager.inputPaused = true
        mGamepadManager.inputControllerManager.enableInput(false)
        mGamepadManager.streaming = false
        // The focused view is captured now, so ShowRestModeDialog receives the view that had focus
        // before the dialog appeared.
        val focusedView = currentFocus
        AppUtils.runOnMainThread(this@StreamActivity, ShowRestModeDialog(this, focusedView))
    }

    /**
     * Digit buttons append to the code field, which re-runs afterTextChanged; connect hands the
     * button and activity to DisableAndSendPin on the main thread; cancel finishes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.oneButton -> appendDigit("1")
            R.id.twoButton -> appendDigit("2")
            R.id.threeButton -> appendDigit("3")
            R.id.fourButton -> appendDigit("4")
            R.id.fiveButton -> appendDigit("5")
            R.id.sixButton -> appendDigit("6")
            R.id.sevenButton -> appendDigit("7")
            R.id.eightButton -> appendDigit("8")
            R.id.nineButton -> appendDigit("9")
            R.id.zeroButton -> appendDigit("0")
            R.id.connectButton -> {
                AppUtils.runOnMainThread(this@StreamActivity, DisableAndSendPin(v, this))
            }
            R.id.cancelConnectButton -> {
                finish()
            }
        }
    }

    private fun appendDigit(digit: String) {
        // A null field or text leaves nothing changed.
        connectCodeText?.text?.append(digit)
    }

    /**
     * Teardown order: clear the manager's running flag, zero the rumble, drop every sensor
     * registration of the manager, disable input and streaming, stop the mic, then finish and
     * remove the task. Ps4ViewActivity is then started with CLEAR_TOP and the SHUTDOWN, TRIAL and
     * PS5 extras on every call of finish.
     */
    override fun finish() {
        // Stop the gamepad manager, its rumble and its sensors
        mGamepadManager.running = false
        ControllerManager.applyVibration(mGamepadManager.vibrator, 0.toShort(), 0.toShort())
        mGamepadManager.sensorManager.unregisterListener(mGamepadManager as SensorEventListener)
        mGamepadManager.inputControllerManager.enableInput(false)
        mGamepadManager.streaming = false

        // Stop the microphone
        micStreamer?.stop()

        super.finish()

        // finishAndRemoveTask also removes the task from the recents list after the plain finish
        // above.
        finishAndRemoveTask()

        // Return to the main view
        val returnToMainView = Intent(this, Ps4ViewActivity::class.java)
        returnToMainView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        returnToMainView.putExtra("SHUTDOWN", true)
        returnToMainView.putExtra("TRIAL", trialEnded)
        returnToMainView.putExtra("PS5", intent.getBooleanExtra("isPS5", false))
        startActivity(returnToMainView)
    }

    override fun onStop() {
        super.onStop()

        // Native callbacks stop reaching this activity once it is no longer visible.
        RpNativeLibrary.asBinder.getDefaultImpl(applicationContext).listener = null

        // A clean stop resets both crash counters, for example CrashCount 2 back to 0. After a
        // decoder crash connectionTerminated keeps them, so the next StreamDecoder sees the crash.
        if (!connectionTerminated && crashPrefs!!.getInt("CrashCount", 0) != 0) {
            // if we're quitting normally, reset the crash count to zero
            crashPrefs!!.edit()
                .putInt("CrashCount", 0)
                .putInt("LastNotifiedCrashCount", 0)
                .apply()
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Both locks are not reference counted, so one release frees each however often it was
        // acquired.
        wifiLock?.release()
        lowLatencyWifiLock?.release()

        if (isInMultiWindow) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Each return to the foreground clears the flag that onUserLeaveHint checks.
        setDefaultImpl_3 = false
    }

    override fun onPause() {
        super.onPause()

        // When the screen is off, the session is disconnected and closed on pause
        // instead of being kept.
        if (!AppUtils.isScreenOn(applicationContext)) {
            // With the screen off, the native session is disconnected on a background thread and
            // the activity finishes right away.
            AppUtils.runInBackground {
                RpNativeLibrary.asBinder.getDefaultImpl(applicationContext).disconnect()
            }
            finish()
        }
    }

    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
        // The first change after creation hands the holder to the decoder and starts the
        // connection; later changes only pass this check.
        if (!surfaceReady) throw IllegalStateException("Surface changed before creation!")

        if (!surfaceAttached) {
            surfaceAttached = true

            if (streamDecoder != null) {
                streamDecoder!!.surfaceHolder = p0
            }

            // With no codec chosen (h264Decoder null) the connection is never started and the cancel
            // path runs on the UI thread.
            if (streamDecoder != null && streamDecoder!!.h264Decoder != null) {
                // findAndConnect blocks on network calls, so it runs in the background and reports
                // through runOnMainThread. Without an H.264 decoder no connection starts and
                // VideoDecoderAlert is shown instead.
                AppUtils.runInBackground {
                    findAndConnect(this@StreamActivity, RpNativeLibrary.asBinder.getDefaultImpl(applicationContext))
                }
            } else {
                AppUtils.runOnMainThread(this, VideoDecoderAlert(this))
            }
        }
    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {
        if (!surfaceReady) throw IllegalStateException("Surface destroyed before creation!")

        // surfaceAttached stays true, so a later new surface does not start a second connection.
        surfaceReady = false
    }

    override fun surfaceCreated(p0: SurfaceHolder) {
        surfaceReady = true
    }

    override fun onDecoderCrash(reason: String) {
        // commit writes the incremented count synchronously, 0 to 1 for a first crash, before the
        // error is shown; connectionTerminated then stops onStop from resetting it.
        crashPrefs!!.edit().putInt("CrashCount", crashPrefs!!.getInt("CrashCount", 0) + 1)?.commit()
        connectionTerminated = true
        AppUtils.runOnMainThread(this, ShowDecoderError(reason, this))
    }

    private fun connect(
        drp: RpNativeLibrary,
        user: String,
        uid: String
    ) {

        // Runs on the thread of findAndConnect; drp.connect blocks and fills result.
        val result = RpNativeLibrary.Result()
        var bitrate = 8
        try {
            // video_bitrate is stored as a string; a value that does not parse keeps 8. The uid
            // parameter carries the console address passed by findAndConnect.
            bitrate = Integer.parseInt(prefs!!.getString("video_bitrate", "8") ?: "8")
        } catch (e: Exception) {
        }
        var chooseResolution = intent.getIntExtra("resolution", 2)
        // Level 0 is raised to 1 when the isPS5 extra is true; other levels go through unchanged.
        if (intent.getBooleanExtra("isPS5", false) && chooseResolution == 0) {
            chooseResolution = 1
        }
        // The frame-rate flag is 1 only when fps is exactly 60; 30 or any other value sends 0.
        drp.connect(
            user,
            uid,
            chooseResolution,
            if (this.fps == 60) 1 else 0,
            prefs!!.getBoolean("force_bitrate", false),
            bitrate,
            result
        )
        // Result types missing from byCode count as ERROR_CONNECT_OTHER. Every non-OK code is
        // logged; CANCELLED shows no alert, each other failure shows ConnectionFailedAlert.
        val errCode: RpNativeLibrary.ResultCode =
            RpNativeLibrary.ResultCode.byCode[result.type] ?: RpNativeLibrary.ResultCode.ERROR_CONNECT_OTHER
        if (errCode != RpNativeLibrary.ResultCode.OK) {
            if (errCode != RpNativeLibrary.ResultCode.CANCELLED) {
                AppUtils.runOnMainThread(this, ConnectionFailedAlert(errCode, this))
            }
            AppLog.info(
                "Connect failed: %s",
                result.name
            )
        } else {
            AppLog.info("Connect successful")
        }
    }

    override fun onStatus(state: Int) {
        // Codes not in byCode give null and land in the empty else branch. View changes go through
        // runOnMainThread, while TrialEnded calls finish directly on the calling thread.
        when (RpNativeLibrary.LoginCode.byCode[state]) {
            RpNativeLibrary.LoginCode.PinRequired -> {
                // PinRequired shows the code overlay and focuses the code field for the digits;
                // LoginOk hides it again with GONE.
                AppUtils.runOnMainThread(this) {
                    findViewById<ScrollView>(R.id.overlayLayout)?.visibility = View.VISIBLE
                    connectCodeText?.requestFocus()
                }
            }
            RpNativeLibrary.LoginCode.InvalidPin -> {
                AppUtils.runOnMainThread(this, PinAlert(this))
            }
            RpNativeLibrary.LoginCode.NoAccountLoggedIn -> {
                AppUtils.runOnMainThread(this, NoAccountAlert(this))
            }
            RpNativeLibrary.LoginCode.LoginOk -> {
                AppUtils.runOnMainThread(this) {
                    findViewById<ScrollView>(R.id.overlayLayout)?.visibility = View.GONE
                }
            }
            RpNativeLibrary.LoginCode.TrialEnded -> {
                trialEnded = true
                finish()
            }
            else -> {}
        }
    }

    override fun onEvent(state: Int, eventData: String) {
        when (RpNativeLibrary.EventType.byCode[state]) {
            RpNativeLibrary.EventType.ConnectedToServer -> {
                // connected is set before the handler runs, so input handling and inset re-hiding
                // are already live while it sets up the stream.
                connected = true
                onConnectedToServer()
            }
            RpNativeLibrary.EventType.StreamTestStart -> {
                AppUtils.runOnMainThread(this, TestingConnectionText(this))
            }
            RpNativeLibrary.EventType.Disconnected -> {
                connected = false
            }
            RpNativeLibrary.EventType.ConnectionQuality -> {
                // Every QualityJson parameter has a default, so Kotlin gives the class a
                // no-argument constructor and fields absent from the JSON keep those defaults.
                // Only a changed quality, such as 3 followed by 2, refreshes the indicator; 3
                // followed by 3 does nothing.
                val data = gson.fromJson(eventData, QualityJson::class.java)
                if (streamQuality != data.quality) {
                    streamQuality = data.quality
                    AppLog.debug("Stream quality: %d", streamQuality)
                    AppUtils.runOnMainThread(this, UpdateImageVisibility(this))
                }
            }
            else -> {
                // Unhandled event
            }
        }
    }

    /**
     * Only quality is read in this file; the remaining fields are parsed along with it.
     */
    data class QualityJson(@JvmField var quality: Int = 0, @JvmField var serverReportedQuality: Int = 0,
                           @JvmField var corruption: Boolean = false, @JvmField var disconnect: Boolean = false, @JvmField var timer: Int = -1)


    override fun onError(code: Int, errorData: String) {
        /**
         * Error code and text go to an alert built on the main thread.
         */
        AppUtils.runOnMainThread(this, ConnectionFailedMessageAlert(this, code, errorData))
    }

    /**
     * Rumble goes first to the controller's own haptics via handleBHaptic; if that returns false
     * and vibrate_fallback is on, the device vibrator plays it.
     */
    override fun onRumble(controllerNumber: Short, active: Short) {
        val ctlr = mGamepadManager

        // Attempt rumble via new API first
        if (!ctlr.inputControllerManager.handleBHaptic(
                controllerNumber,
                active
            )
        ) {
            if (ctlr.componentActivity) ControllerManager.applyVibration(ctlr.vibrator, controllerNumber, active)
        }
    }

    /**
     * A native shutdown request opens the same menu as Back instead of ending the stream directly.
     */
    override fun userShutdownRequest() {
        openMenu()
    }

    override fun onBackPressed() {
        openMenu()
    }

    /**
     * Returns the default preferences held in prefs, not the activity's private preferences the
     * base method would give; throws if called before onCreate.
     */
    override fun getPreferences(): SharedPreferences {
        return prefs!!
    }

    override fun onDeviceInfo(hasPermission: Boolean) {
        val ctlr = mGamepadManager
        // A granted device permission marks the gyro reference for reset; a refusal changes
        // nothing.
        if (hasPermission) ctlr.resetReference = true
    }

    // Interpreted handler run once connected to the server
    private fun onConnectedToServer() {
        // vm holds the interpreter state for this call. first and second come from decryptString;
        // a reflective call on first with second as argument yields an array, and each element
        // becomes an Int through two more reflective calls, giving the codes program. Reflection
        // wraps thrown exceptions, so each catch rethrows the cause when there is one.
        val vm = NonNull(this)
        val first = decryptString(ENCRYPTED_STRINGS[9].toShort(), ENCRYPTED_STRINGS[25].toShort(), ENCRYPTED_STRINGS[25])
        val keyByte = ENCRYPTED_STRINGS[25]
        val second = decryptString(keyByte.toShort(), (keyByte.toInt() or 0x11e).toShort(), (-ENCRYPTED_STRINGS[12]).toByte())
        val s3: Short = 271
        val parts = try {
            Class.forName(decryptString(ENCRYPTED_STRINGS[0].toShort(), s3, (-ENCRYPTED_STRINGS[109]).toByte()))
                .getMethod(decryptString(71, 282, (vmSeed + 4).toByte()),
                    Class.forName(decryptString(ENCRYPTED_STRINGS[0].toShort(), s3, (-ENCRYPTED_STRINGS[109]).toByte())))
                .invoke(first, second) as Array<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val codes = IntArray(parts.size)
        for (idx in parts.indices) {
            val s4: Short = 270
            val boxed = try {
                Class.forName(decryptString(ENCRYPTED_STRINGS[0].toShort(), s4, (-ENCRYPTED_STRINGS[12]).toByte()))
                    .getMethod(decryptString(74, 280, ENCRYPTED_STRINGS[18]),
                        Class.forName(decryptString(ENCRYPTED_STRINGS[0].toShort(), s3, (-ENCRYPTED_STRINGS[109]).toByte())))
                    .invoke(null, parts[idx])
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            codes[idx] = try {
                Class.forName(decryptString(ENCRYPTED_STRINGS[0].toShort(), s4, (-ENCRYPTED_STRINGS[12]).toByte()))
                    .getMethod(decryptString((ENCRYPTED_STRINGS[0] - 1).toByte().toShort(), 279, 60))
                    .invoke(boxed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // i indexes codes; vm.getDefaultImpl turns each code into a value, and -44 to -1 select a
        // step while any other value does nothing and moves on. Jump steps set i to a fixed index
        // and continue, so reordering codes breaks every target. Step -9 is the only way out
        // besides an exception.
        var i = 0
        while (true) {
            val next = i + 1
            try {
                // Extra step to run after the instruction, 0 for none
                var post = 0
                // Steps that read operands first set vm.asInterface to their count, 1 or 2, call
                // vm.getDefaultImpl(11), then read each operand via vm.getDefaultImpl(18) and
                // vm.onConnectionFailed, or as an int via vm.getDefaultImpl(12) and
                // vm.getDefaultImpl. Steps storing a result in vm.onConnected set post to 17;
                // those setting vm.asInterface set post to 5.
                when (vm.getDefaultImpl(codes[i])) {
                    -44 -> { i = 30; continue }
                    -43 -> { i = 32; continue }
                    -42 -> {
                        // Conditional steps -42, -40, -33 and -6 call vm.getDefaultImpl with their
                        // own number and jump when the resulting vm.getDefaultImpl is 0, otherwise
                        // continue at next; -30, -11 and -10 always jump, picking one of two
                        // targets.
                        vm.getDefaultImpl(30)
                        if (vm.getDefaultImpl == 0) { i = 86; continue }
                    }
                    -41 -> { i = 70; continue }
                    -40 -> {
                        vm.getDefaultImpl(34)
                        if (vm.getDefaultImpl == 0) { i = 79; continue }
                    }
                    -39 -> {
                        // vmState and vmFlag live in the companion object, so values written by
                        // -39 and -5 persist across activity instances and are read back by -4 and
                        // -38.
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(12)
                        vmState = vm.getDefaultImpl
                    }
                    -38 -> {
                        vm.asInterface = vmFlag
                        post = 5
                    }
                    -37 -> { i = 20; continue }
                    -36 -> {
                        vm.getDefaultImpl(31)
                        // The operand is thrown as is; the catch below decides whether the program
                        // handles it.
                        throw vm.onConnectionFailed as Throwable
                    }
                    -35 -> { i = 18; continue }
                    -34 -> { i = 5; continue }
                    -33 -> {
                        vm.getDefaultImpl(30)
                        if (vm.getDefaultImpl == 0) { i = 66; continue }
                    }
                    -32 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val target = vm.onConnectionFailed
                        val value = try {
                            Class.forName(decryptString(ENCRYPTED_STRINGS[0].toShort(), s3, (ENCRYPTED_STRINGS[32] - 1).toByte()))
                                .getMethod(decryptString(60, 279, ENCRYPTED_STRINGS[78]))
                                .invoke(target) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        vm.asInterface = value
                        post = 5
                    }
                    -31 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        // Reads the private mGamepadManager directly from the activity operand.
                        vm.onConnected = (vm.onConnectionFailed as StreamActivity).mGamepadManager
                        post = 17
                    }
                    -30 -> {
                        vm.getDefaultImpl(16)
                        i = if (vm.getDefaultImpl != 0) 57 else 80
                        continue
                    }
                    -29 -> { i = 71; continue }
                    -28 -> {
                        vm.asInterface = 2
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val target = vm.onConnectionFailed
                        vm.getDefaultImpl(18)
                        val context = vm.onConnectionFailed as Context
                        try {
                            val length = PointF.length(0.0f, 0.0f)
                            (BinderThread.getDefaultImpl(98 - View.resolveSize(0, 0),
                                14 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()) as Class<*>)
                                .getMethod("asInterface", Context::class.java)
                                .invoke(target, context)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    -27 -> {
                        vm.asInterface = 2
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val value = vm.onConnectionFailed
                        vm.getDefaultImpl(18)
                        setButtonPanelLayoutHint.getDefaultImpl(value, vm.onConnectionFailed as String)
                    }
                    -26 -> {
                        vm.onConnected = "applicationContext"
                        post = 17
                    }
                    -25 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val target = vm.onConnectionFailed
                        val value = try {
                            Class.forName(decryptString(ENCRYPTED_STRINGS[78].toShort(), 264, 112))
                                .getMethod(decryptString(59, 266, vmSeed.toByte()))
                                .invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        vm.onConnected = value
                        post = 17
                    }
                    -24 -> {
                        val value = try {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            (BinderThread.getDefaultImpl(99 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                14 - Color.alpha(0), TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>)
                                .getDeclaredConstructor().newInstance()
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        vm.onConnected = value
                        post = 17
                    }
                    -23 -> {
                        vm.asInterface = 2
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val activity = vm.onConnectionFailed as Activity
                        vm.getDefaultImpl(18)
                        // The syncState operand runs on the main thread of the activity operand;
                        // -21 builds such a block and -22 passes one through.
                        AppUtils.runOnMainThread(activity, vm.onConnectionFailed as syncState)
                    }
                    -22 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        vm.onConnected = vm.onConnectionFailed as syncState
                        post = 17
                    }
                    -21 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val activity = vm.onConnectionFailed as StreamActivity
                        // The stored block resets the on-screen controls with the mic off, fades
                        // the stream in, refreshes the controls' visibility and hides the system
                        // bars after 1 s. It is a syncState, as step -22 reads it.
                        vm.onConnected = object : setMessage(0), syncState {
                            override fun invoke(): Any {
                                val fragment = activity.supportFragmentManager.findFragmentByTag("osctag")
                                if (fragment != null) {
                                    (fragment as OnScreenGamepadFragment).setToggleButtonChecked(activity, false)
                                }
                                asBinder(activity)
                                onConnectionFailed(activity)
                                setInternalConnectionCallback(activity)
                                return Unit
                            }
                        }
                        post = 17
                    }
                    -20 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        vm.onConnected = vm.onConnectionFailed
                        post = 17
                    }
                    -19 -> {
                        vm.asInterface = 2
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val manager = vm.onConnectionFailed as ControllerManager
                        vm.getDefaultImpl(12)
                        // A nonzero int operand turns streaming on for the manager operand and
                        // zero turns it off; -18 does the same with enableInput.
                        manager.streaming = vm.getDefaultImpl != 0
                    }
                    -18 -> {
                        vm.asInterface = 2
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        val inputManager = vm.onConnectionFailed as InputControllerManager
                        vm.getDefaultImpl(12)
                        inputManager.enableInput(vm.getDefaultImpl != 0)
                    }
                    -17 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        vm.onConnected = (vm.onConnectionFailed as ControllerManager).inputControllerManager
                        post = 17
                    }
                    -16 -> { i = 23; continue }
                    -15 -> { i = 56; continue }
                    -14 -> { i = 34; continue }
                    -13 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(18)
                        setButtonPanelLayoutHint.setDefaultImpl(vm.onConnectionFailed as String)
                    }
                    -12 -> {
                        vm.onConnected = "mGamepadManager"
                        post = 17
                    }
                    -11 -> {
                        vm.getDefaultImpl(16)
                        i = if (vm.getDefaultImpl != 0) 24 else 34
                        continue
                    }
                    -10 -> {
                        vm.getDefaultImpl(16)
                        i = if (vm.getDefaultImpl != 78) 34 else 24
                        continue
                    }
                    -9 -> return
                    -8 -> { i = 68; continue }
                    -7 -> { i = 28; continue }
                    -6 -> {
                        vm.getDefaultImpl(13)
                        if (vm.getDefaultImpl == 0) { i = 17; continue }
                    }
                    -5 -> {
                        vm.asInterface = 1
                        vm.getDefaultImpl(11)
                        vm.getDefaultImpl(12)
                        vmFlag = vm.getDefaultImpl
                    }
                    -4 -> {
                        vm.asInterface = vmState
                        post = 5
                    }
                    -3 -> { i = 22; continue }
                    -2 -> { i = 7; continue }
                    -1 -> { i = 1; continue }
                    else -> {}
                }
                if (post != 0) {
                    vm.getDefaultImpl(post)
                }
                i = next
            } catch (e: Throwable) {
                // Only exceptions raised by the step whose next index lies from 61 to 67 are
                // handled: the exception is stored in vm.onConnected, step 37 runs, and execution
                // resumes at index 67. Any other exception leaves the method.
                if (next < 61 || next > 67) {
                    throw e
                }
                vm.onConnected = e
                vm.getDefaultImpl(37)
                i = 67
            }
        }
    }

    /**
     * Callable that issues one billing request when called. The private no-argument constructor
     * leaves every field null, and call then throws NullPointerException at the first !!.
     */
    class setDefaultImpl : Callable<Any?> {
        private var billingClient: addContentView? = null
        private var skuDetails: SkuDetails? = null
        private var skuType: String? = null

        private constructor()

        constructor(billingClient: addContentView?, skuDetails: SkuDetails?, skuType: String?) {
            this.billingClient = billingClient
            this.skuDetails = skuDetails
            this.skuType = skuType
        }

        /**
         * Declares RemoteException so Java callers must handle it. Passes 3, the package name from
         * client.setDefaultImpl, the productId read from the details' getDefaultImpl, the stored
         * skuType and null to zzf, and returns its result.
         */
        @Throws(RemoteException::class)
        override fun call(): Any? {
            val client = billingClient!!
            val details = skuDetails!!
            return client.getDefaultImpl.zzf(3, client.setDefaultImpl.packageName,
                details.getDefaultImpl.optString("productId"), skuType, null)
        }
    }

    companion object {
        /**
         * Byte table behind decryptString, also read directly as numeric arguments in
         * onConnectedToServer. Positions in it are fixed, so editing or reordering any entry
         * changes every string and argument derived from it.
         */
        private val ENCRYPTED_STRINGS = byteArrayOf(62, -79, 121, 6, -17, 6, -18, -1, 2, 1, 50, -57, -16, -3,
            -10, 11, -13, -10, 66, -25, -48, -3, -10, 11, -23, 0, -1, 0, -1, -15, -2, -19, 47, -51, -4, 0, -1, 2, -2,
            -23, 7, -10, -3, 39, -48, -3, -10, 11, -23, 0, 17, -15, -13, 12, 18, -27, -9, -10, 26, -15, -15, -13, 12, 3,
            -22, 7, 33, -48, 7, -5, 5, -25, 17, 47, -66, 7, -17, 3, 53, -37, -23, -12, 1, -2, -21, 5, -25, 17, 47, -66,
            7, -17, 3, 53, -41, -37, -2, 5, -9, 3, 5, -25, 17, 47, -66, 7, -17, 3, 53, -31, -41, -10, 11, -6, -2, -17,
            -8, 1, -9, 1, -10, 2, -11, 3, -5, -9, 2, -12, 4, -5, -10, 3, -5, -11, 4, -14, 6, -15, 7, -16, 8, -17, 9, -9,
            -3, 0, -5, -12, 5, -10, 2, -5, -13, 6, -5, -14, 7, -5, -15, 8, -9, -7, 4, -5, -10, 3, -9, -8, 5, -5, -16, 9,
            -5, -8, -3, 0, -5, -8, -4, 1, -5, -8, -5, 2, -5, -8, -6, 3, -9, -12, 9, -5, -8, -7, 4, -10, -2, 0, -5, -8,
            -8, 5, -10, -3, 1, -5, -8, -9, 6, -10, -2, 0, -5, -8, -9, 6, -10, -4, 2, -5, -8, -10, 7, -10, -2, 0, -5, -8,
            -11, 8, -10, -5, 3, -5, -8, -12, 9, -10, -6, 4, -5, -9, -2, 0, -10, -6, 4, -5, -9, -3, 1, -5, -9, -4, 2, -5,
            -9, -5, 3, -5, -9, -6, 4, -10, -7, 5, -10, -6, 4, -5, -9, -7, 5, -10, -8, 6, -5, -9, -8, 6, -5, -9, -9, 7,
            -10, -9, 7, -5, -9, -10, 8, -5, -9, -11, 9, -5, -10, -1, 0, -10, -6, 4, -5, -10, -2, 1, -10, -8, 6, -10,
            -10, 8, -10, -11, 9, -5, -10, -3, 2, -11, 3, -5, -10, -4, 3, -5, -10, -5, 4, -5, -10, -6, 5, -5, -10, -7, 6,
            -10, -3, 1, -5, -8, -8, 5, -5, -10, -8, 7, -5, -10, -9, 8, -11, -3, 2, -15, 7, -11, -4, 3, -5, -10, -10, 9,
            -10, 2, -5, -11, 0, 0, -5, -11, -1, 1, -5, -10, -8, 7, -10, -6, 4, -5, -10, -2, 1, -11, -6, 5, -11, -7, 6,
            -5, -11, -2, 2, -5, -11, -3, 3, -5, -11, -4)
        /**
         * vmSeed is only read, as a decryptString argument; vmState and vmFlag are written and
         * read by steps -39, -4, -5 and -38. Being companion state, all three are shared by every
         * StreamActivity instance.
         */
        private var vmSeed = 86
        private var vmState = 0
        private var vmFlag = 1

        /**
         * These static helpers let other classes read the activity's private fields and reach its
         * private methods; each forwards without checks.
         */
        @JvmStatic
        fun getConnectCodeText(activity: StreamActivity): EditText? {
            return activity.connectCodeText
        }

        @JvmStatic
        fun getGamepadManager(activity: StreamActivity): ControllerManager {
            return activity.mGamepadManager
        }

        @JvmStatic
        fun getStreamQuality(activity: StreamActivity): Int {
            return activity.streamQuality
        }

        @JvmStatic
        fun getMicStreamer(activity: StreamActivity): MicStreamer? {
            return activity.micStreamer
        }

        /**
         * onConnectionFailed only refreshes the on-screen controls' visibility, and
         * setInternalConnectionCallback only schedules a system bar hide one second later; both
         * are called by the block built in step -21.
         */
        @JvmStatic
        fun onConnectionFailed(activity: StreamActivity) {
            activity.updateOscVisibility()
        }

        @JvmStatic
        fun getLoadingImage(activity: StreamActivity): ImageView? {
            return activity.loadingImage
        }

        @JvmStatic
        fun getConnectOverlay(activity: StreamActivity): RelativeLayout? {
            return activity.connectOverlay
        }

        @JvmStatic
        fun setInternalConnectionCallback(activity: StreamActivity) {
            activity.hideSystemUi(1000)
        }

        /**
         * Dismisses a dialog, logging instead of propagating any exception, so a failed dismissal
         * does not reach the caller.
         */
        @JvmStatic
        fun dismissSafely(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        // Acquires the WiFi locks, finds or wakes the console and connects
        @JvmStatic
        fun findAndConnect(activity: StreamActivity, drp: RpNativeLibrary) {
            // Runs on a background thread. The high-performance lock is always taken, and from
            // Android Q a low-latency lock too; both are non-reference-counted, so the single
            // release in onStop frees them.
            try {
                val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                activity.wifiLock = wifiManager.createWifiLock(
                    WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                    "REPL4Y WiFi lock"
                )
                activity.wifiLock?.setReferenceCounted(false)
                activity.wifiLock?.acquire()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.lowLatencyWifiLock = wifiManager.createWifiLock(
                        WifiManager.WIFI_MODE_FULL_LOW_LATENCY,
                        "REPL4Y low latency WiFi lock"
                    )
                    activity.lowLatencyWifiLock?.setReferenceCounted(false)
                    activity.lowLatencyWifiLock?.acquire()
                }

                val connectUserID = activity.intent.getStringExtra("account") ?: ""

                val result = RpNativeLibrary.Result()
                // Three routes: over the internet to remoteIP, to a manually entered local
                // address, or by local discovery. Over the internet a console not marked awake is
                // woken first, and connect runs only when the wake result maps to NET_AWAKE; any
                // other result shows ERROR_WAKEUP_FAILED, and an empty remoteIP shows
                // ERROR_PLAYSTATION_NOT_FOUND.
                if (activity.intent.getBooleanExtra("viaInternet", false)) {
                    val remoteIPstr = activity.intent.getStringExtra("remoteIP") ?: ""
                    val isAwake = activity.intent.getBooleanExtra("isAwake", false)

                    if (remoteIPstr.isNotEmpty()) {
                        // If not awake, wake it first
                        if (!isAwake) {
                            AppUtils.runOnMainThread(activity, WakingUpText(activity))
                            val resultWake = RpNativeLibrary.Result()
                            drp.wakeupRemotePs4(connectUserID, remoteIPstr, resultWake)

                            if (RpNativeLibrary.ResultCode.byCode.get(resultWake.type) ==
                                RpNativeLibrary.ResultCode.NET_AWAKE) {
                                activity.connect(drp, connectUserID, remoteIPstr)
                            } else {
                                val error = RpNativeLibrary.ResultCode.ERROR_WAKEUP_FAILED
                                AppUtils.runOnMainThread(
                                    activity,
                                    ConnectionFailedAlert(error, activity)
                                )
                            }
                        } else {
                            activity.connect(drp, connectUserID, remoteIPstr)
                        }
                    } else {
                        val error = RpNativeLibrary.ResultCode.ERROR_PLAYSTATION_NOT_FOUND
                        AppUtils.runOnMainThread(activity,
                            ConnectionFailedAlert(error, activity))
                    }
                } else {
                    // Both local routes treat the lookup result alike: NET_AWAKE connects to the
                    // returned address, NET_REST_MODE wakes the console and connects only on
                    // NET_AWAKE, and any other code, unknown ones included, shows
                    // ERROR_PLAYSTATION_NOT_FOUND. Only the lookup differs, findLocalConsoleIP
                    // taking the manual address.
                    val isManualIP = activity.intent.getBooleanExtra("isManualIP", false)
                    if (isManualIP) {
                        val manualIPstr = activity.intent.getStringExtra("manualIP") ?: ""

                        // Query local console for specific user ID, getting local IP if possible
                        val localIP = drp.findLocalConsoleIP(connectUserID, manualIPstr, result)
                        when (RpNativeLibrary.ResultCode.byCode.get(result.type)) {
                            RpNativeLibrary.ResultCode.NET_AWAKE -> {
                                activity.connect(drp, connectUserID, localIP)
                            }
                            RpNativeLibrary.ResultCode.NET_REST_MODE -> {
                                AppUtils.runOnMainThread(activity, WakingUpText(activity))
                                val resultWake = RpNativeLibrary.Result()
                                drp.wakeupLocalConsole(connectUserID, localIP, resultWake)

                                if (RpNativeLibrary.ResultCode.byCode.get(resultWake.type) ==
                                    RpNativeLibrary.ResultCode.NET_AWAKE) {
                                    activity.connect(drp, connectUserID, localIP)
                                } else {
                                    val error = RpNativeLibrary.ResultCode.ERROR_WAKEUP_FAILED
                                    AppUtils.runOnMainThread(activity, ConnectionFailedAlert(error, activity))
                                }
                            }
                            else -> {
                                val error = RpNativeLibrary.ResultCode.ERROR_PLAYSTATION_NOT_FOUND
                                AppUtils.runOnMainThread(activity, ConnectionFailedAlert(error, activity))
                            }
                        }
                    } else {
                        // Query local console for specific user ID, getting local IP if possible
                        val localIP = drp.findLocalConsole(connectUserID, result)
                        when (RpNativeLibrary.ResultCode.byCode.get(result.type)) {
                            RpNativeLibrary.ResultCode.NET_AWAKE -> {
                                activity.connect(drp, connectUserID, localIP)
                            }
                            RpNativeLibrary.ResultCode.NET_REST_MODE -> {
                                AppUtils.runOnMainThread(activity, WakingUpText(activity))
                                val resultWake = RpNativeLibrary.Result()
                                drp.wakeupLocalConsole(connectUserID, localIP, resultWake)

                                if (RpNativeLibrary.ResultCode.byCode.get(resultWake.type) ==
                                    RpNativeLibrary.ResultCode.NET_AWAKE) {
                                    activity.connect(drp, connectUserID, localIP)
                                } else {
                                    val error = RpNativeLibrary.ResultCode.ERROR_WAKEUP_FAILED
                                    AppUtils.runOnMainThread(activity, ConnectionFailedAlert(error, activity))
                                }
                            }
                            else -> {
                                val error = RpNativeLibrary.ResultCode.ERROR_PLAYSTATION_NOT_FOUND
                                AppUtils.runOnMainThread(activity, ConnectionFailedAlert(error, activity))
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception on the way is logged and reported as ERROR_CONNECT_OTHER on the
                // main thread; the wifi locks stay held until onStop.
                AppLog.error(
                    "Exception occured during connection: %s\n %s",
                    e.message,
                    e.stackTrace
                )
                AppUtils.runOnMainThread(
                    activity,
                    ConnectionFailedAlert(RpNativeLibrary.ResultCode.ERROR_CONNECT_OTHER, activity)
                )
            }
        }

        // Fades the stream in and the connect overlay out
        @JvmStatic
        fun asBinder(activity: StreamActivity) {
            // Runs only when both the overlay and the stream view exist. The stream's animator
            // listener is cleared so no earlier listener fires, and HideOnAnimationEnd receives
            // the end of the overlay's fade.
            if (activity.connectOverlay != null) {
                val view = activity.streamView
                if (view != null) {
                    view.animate().alpha(1.0f).setDuration(activity.fadeDuration.toLong())
                        .setListener(null)
                    activity.connectOverlay!!.animate().alpha(0.0f).setDuration(activity.fadeDuration.toLong())
                        .setListener(HideOnAnimationEnd(activity))
                }
            }
        }

        @JvmStatic
        fun showMicError(activity: StreamActivity) {
            // Posts to the main thread, so the background mic start code can call it directly.
            AppUtils.runOnMainThread(activity,
                PermissionAlert(activity, R.string.title_mic_error, R.string.body_mic_error))
        }

        /**
         * Builds a string byte by byte from ENCRYPTED_STRINGS. The length is 287 minus lengthKey,
         * so lengthKey 284 yields three characters and 287 or more fails on the first write. The
         * first byte is offset plus 44, truncated; each later one is the previous value minus the
         * table entry at the running index minus 4, that index starting at 116 minus indexKey.
         * ISO-8859-1 maps each byte to one character.
         */
        private fun decryptString(offset: Short, lengthKey: Short, indexKey: Byte): String {
            val length = 287 - lengthKey
            val data = ENCRYPTED_STRINGS
            var index = 115 - indexKey
            var value = offset + 44
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            while (true) {
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    // Returns once the last position is written; the table index has to stay
                    // inside the array for the whole length.
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                value = value - data[index] - 4
            }
        }
    }

}

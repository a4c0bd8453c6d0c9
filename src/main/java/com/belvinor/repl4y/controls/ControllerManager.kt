/*
 * Keeps the gamepad state for a stream and the button mappings that feed it. Mapping configs live
 * as JSON files in the app's InputMappings folder and are loaded, created, imported, deleted and
 * saved through the shared mappingConfigs list, which each of those methods locks. Stick and
 * button calls write into padHolder.padData, and a polling loop hands that data to the native
 * library, either on a fixed 10 ms cadence or whenever padCondition is opened. Rotation vector,
 * gyroscope and accelerometer events become an orientation relative to a chosen reference, which
 * is passed on to inputControllerManager. Vibration strength is worked out in applyVibration, and
 * pulses are stopped later through the main-thread handler.
 */
package com.belvinor.repl4y.controls

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.AudioAttributes
import android.os.Build
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.math.MathUtils
import androidx.preference.PreferenceManager
import com.google.gson.stream.JsonReader
import com.belvinor.repl4y.core.RpNativeLibrary
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlin.math.abs
import kotlin.math.min
import o.AppLog
import o.JsonStore
import o.Quaternion
import o.SingletonHolder
import o.Vector2
import o.Vector3
import o.scaleVector

@Suppress("MemberVisibilityCanBePrivate")
class ControllerManager(private val context: Context) : SensorEventListener {
    init {
        // Fails early when the input service is unavailable
        context.getSystemService(Context.INPUT_SERVICE) as InputManager
    }

    var sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val inputControllerManager = InputControllerManager(context)
    private val nativeLibrary = RpNativeLibrary.getInstance(context)
    @JvmField
    val mappingConfigs = arrayListOf<MappingConfig>()

    var inputPaused = false

    /**
     * Order matters here. setButton takes its bit from the entry's ordinal minus DpadUp's ordinal,
     * so DpadUp is bit 0, Cross bit 8 and Touchpad bit 17. toInputType also maps value n to
     * ordinal n - 1, so adding or moving an entry changes both.
     */
    enum class InputType {
        Unmapped, LeftStickX, LeftStickY, RightStickX, RightStickY, LeftStickLeft, LeftStickRight, LeftStickUp, LeftStickDown, RightStickLeft, RightStickRight, RightStickUp, RightStickDown, LeftStick, RightStick, DpadUp, DpadDown, DpadLeft, DpadRight, L1, R1, L2, R2, Cross, Circle, Square, Triangle, L3, R3, Options, Share, PS, Touchpad, ExitStream,
        DpadX, DpadY,
        // Touchpad swipes and presses
        TouchpadSwipeUp, TouchpadSwipeDown, TouchpadSwipeRight, TouchpadSwipeLeft, TouchpadPressLeft, TouchpadPressRight, TouchpadPressCenter
    }
    enum class DpadCodes(val value: Int) {
        UP(-100), DOWN(-101), LEFT(-102), RIGHT(-103), CENTRE(-104)
    }

    /**
     * Runs on the main looper, so the delayed vibration stop runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * With 0 and 0 the intensity in applyVibration comes out as 0, which cancels the vibrator.
     */
    private val stopVibration = Runnable {
        applyVibration(vibrator, 0, 0)
    }
    /**
     * Reads mapping files and supplies the gson instance used to write them back.
     */
    private val mappingStore = JsonStore()

    val padHolder = PadHolder()
    /**
     * When continuousSend is false, the poll loop waits on this and closes it again after each
     * wake-up. A caller must open it to get new padData sent.
     */
    val padCondition = ConditionVariable()
    var streaming = false
    var continuousSend = false
    var running = false
    /**
     * The last rotation passed to inputControllerManager, used to skip changes that are too small.
     */
    private var previousRotation = Quaternion(0f, 0f, 0f, 1f)
    var rotation = Quaternion(0f, 0f, 0f, 1f)
    /**
     * Starts as the identity, so the rotation is absolute until the first reset.
     */
    var referenceInverse = Quaternion(0f, 0f, 0f, 1f)
    private var gyroscope = Vector3(0f, 0f, 0f)
    private var accelerometer = Vector3(0f, 0f, 0f)
    /**
     * When set, the next rotation vector event stores the inverse of the current orientation as
     * the reference. The flag is then cleared, so later rotations are relative to that pose.
     */
    var resetReference = false

    var componentActivity = false

    // Function to load mapping configurations from files
    fun loadMappings() {
        // mkdir only creates this last folder, which works because filesDir already exists.
        val mappingsDir = File(context.filesDir.absolutePath + "/InputMappings/")
        if (!mappingsDir.exists()) mappingsDir.mkdir()
        synchronized(mappingConfigs) {
            mappingConfigs.clear()
            // The walk also goes into subfolders. substringAfterLast returns "" when there is no
            // dot, so a file named "json" is skipped while "a.json" is read. Files that fail to
            // parse are logged and skipped, so one bad file does not stop the rest from loading.
            mappingsDir.walk(FileWalkDirection.TOP_DOWN).forEach {
                if (it.name.substringAfterLast('.', "") == "json") {
                    try {
                        val mapping = mappingStore.readMappingConfig(it)
                        // Only version 2 mappings are kept
                        if (mapping.version == 2)
                            mappingConfigs.add(mapping)
                    } catch (ex: Exception) {
                        AppLog.info(ex)
                    }
                }
            }
        }
    }

    /**
     * Removes only the first config whose guid matches, along with its <id>.json file. Returning
     * straight after the remove means the loop never steps through the list it just changed. An
     * unknown id changes nothing.
     */
    fun deleteMapping(id: String) {
        synchronized(mappingConfigs) {
            for (cfg in mappingConfigs) {
                if (cfg.guid == id) {
                    mappingConfigs.remove(cfg)
                    val rec = File(context.filesDir.absolutePath + "/InputMappings/$id.json")
                    if (rec.exists())
                        rec.delete()

                    return
                }
            }
        }
    }

    /**
     * Overwrites <guid>.json for every config in the list. A failed write is logged and the loop
     * moves on to the next config.
     */
    fun saveMappings() {
        synchronized(mappingConfigs) {
            for (mapping in mappingConfigs) {
                try {
                    val mappingsDir = File(context.filesDir.absolutePath + "/InputMappings/" + mapping.guid + ".json")
                    mappingsDir.writeText(mappingStore.gson.toJson(mapping))
                } catch (ex: Exception) {
                    AppLog.info(ex)
                }
            }
        }
    }

    /**
     * Vectors of length 0.1 or less are zeroed as a dead zone, and this changes the caller's
     * object. Each component is scaled by 32768 and clamped to the Short range: x = 0.5 gives
     * 16384, x = 1.0 gives 32768, clamped to 32767, and x = -1.0 gives -32768. Any type other than
     * the two whole sticks is ignored.
     */
    fun setAxis(axis: InputType, value: Vector2) {
        when (axis) {
            InputType.LeftStick -> {
                if (value.length <= 0.1f)
                    value.set(0f, 0f)
                padHolder.padData.mLeftStick.mX = MathUtils.clamp((32768f * value.x).toInt(), Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                padHolder.padData.mLeftStick.mY = MathUtils.clamp((32768f * value.y).toInt(), Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }

            InputType.RightStick -> {
                if (value.length <= 0.1f)
                    value.set(0f, 0f)
                padHolder.padData.mRightStick.mX = MathUtils.clamp((32768f * value.x).toInt(), Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                padHolder.padData.mRightStick.mY = MathUtils.clamp((32768f * value.y).toInt(), Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }

            else -> return
        }
    }

    /**
     * ExitStream asks the native library to shut down on press only, and never touches the button
     * mask. Any other button sets its bit when pressed and clears it when released. For example,
     * Cross is 1 shl 8 = 0x100.
     */
    fun setButton(button: InputType, state: Boolean) {
        if (button == InputType.ExitStream) {
            if (state)
                RpNativeLibrary.getInstance(context).userShutdownRequest()
            return
        }

        val buttons = (1L shl (button.ordinal - InputType.DpadUp.ordinal))
        if (state)
            padHolder.padData.mButtons = padHolder.padData.mButtons or buttons
        else
            padHolder.padData.mButtons = padHolder.padData.mButtons and (buttons.inv())
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val type = event?.sensor?.type
        if (event != null && type == Sensor.TYPE_ROTATION_VECTOR) {
            val m = FloatArray(4)
            // getQuaternionFromVector fills the array as w, x, y, z, while Quaternion takes x, y,
            // z, w, hence the reordering from m[1], m[2], m[3], m[0].
            SensorManager.getQuaternionFromVector(m, event.values)
            if (resetReference) {
                val q1 = Quaternion(m[1], m[2], m[3], m[0])
                // The inverse is the conjugate divided by the squared magnitude. For a unit
                // quaternion that is just the conjugate.
                val magnitudeSquared =
                    q1.x * q1.x + q1.y * q1.y + q1.z * q1.z + q1.w * q1.w
                referenceInverse = Quaternion(
                    -q1.x / magnitudeSquared, -q1.y / magnitudeSquared,
                    -q1.z / magnitudeSquared, q1.w / magnitudeSquared
                )
                resetReference = false
            }

            val q1 = Quaternion(m[1], m[2], m[3], m[0])
            val q2 = referenceInverse
            // Hamilton product of the current orientation and the reference inverse. If the device
            // is still at the reference pose, the result is the identity (0, 0, 0, 1).
            rotation = Quaternion(
                q1.w * q2.x + q1.x * q2.w + q1.y * q2.z - q1.z * q2.y,
                q1.w * q2.y + q1.y * q2.w + q1.z * q2.x - q1.x * q2.z,
                q1.w * q2.z + q1.z * q2.w + q1.x * q2.y - q1.y * q2.x,
                q1.w * q2.w - q1.x * q2.x - q1.y * q2.y - q1.z * q2.z
            )

            // Forwards only when some component has moved by at least 0.001. The gyroscope and
            // accelerometer values sent are the latest stored ones, and events from those two
            // sensors never trigger a forward by themselves.
            if (abs(previousRotation.w - rotation.w) >= 0.001f ||
                abs(previousRotation.x - rotation.x) >= 0.001f ||
                abs(previousRotation.y - rotation.y) >= 0.001f ||
                abs(previousRotation.z - rotation.z) >= 0.001f
            ) {
                previousRotation = rotation
                inputControllerManager.updateGyro(
                    rotation.x,
                    rotation.y,
                    rotation.z,
                    rotation.w,
                    gyroscope.x,
                    gyroscope.y,
                    gyroscope.z,
                    accelerometer.x,
                    accelerometer.y,
                    accelerometer.z
                )
            }
        } else if (event != null && type == Sensor.TYPE_GYROSCOPE) {
            gyroscope = Vector3(event.values[0], event.values[1], event.values[2])
        } else if (event != null && type == Sensor.TYPE_ACCELEROMETER) {
            // The accelerometer reading is passed through scaleVector before it is stored.
            accelerometer = scaleVector(
                Vector3(
                    event.values[0],
                    event.values[1],
                    event.values[2]
                )
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Clearing any pending stop first means back-to-back pulses extend the buzz rather than
     * getting cut short. With 255 and 255 the intensity is min(255, 204 + 84) = 255, and it stops
     * 250 ms after the last call.
     */
    fun pulseVibration() {
        // Briefly vibrate at full strength
        handler.removeCallbacks(stopVibration)
        applyVibration(vibrator, 255, 255)
        handler.postDelayed(stopVibration, 250)
    }

    /**
     * Gives (name, (vendorId, productId)) for each controller, or an empty list when there is no
     * info. distinct drops entries only when all three values match.
     */
    fun listControllers(): List<Pair<String, Pair<Int, Int>>> = (inputControllerManager.controllersInfo?.map { Pair(it.name, Pair(it.vendorId, it.productId)) } ?: listOf()).distinct()

    /**
     * Sets version 2 so that loadMappings keeps the new config. The monitor can be entered again,
     * so the nested lock in saveMappings does not block. All configs are saved, not only the new
     * one.
     */
    fun createMapping(mappingName: String) : String {
        synchronized(mappingConfigs) {
            // Create a new mapping
            val mapping = MappingConfig()
            mapping.guid = UUID.randomUUID().toString()
            mapping.mappingName = mappingName
            mapping.mappings = listOf()
            mapping.version = 2
            mappingConfigs.add(mapping)
            saveMappings()
            return mapping.guid
        }
    }

    /**
     * Any parse exception reaches the caller. An accepted mapping always gets a fresh guid, so it
     * never overwrites an existing file.
     */
    fun importMapping(inputStream: InputStream): String {
        synchronized(mappingConfigs) {
            // The stream is closed whether parsing succeeds or throws.
            val mapping: MappingConfig = inputStream.use { mappingStore.gson.fromJson(JsonReader(it.bufferedReader()), MappingConfig::class.java) }
            if (mapping.version == 2) {
                mapping.guid = UUID.randomUUID().toString()
                mappingConfigs.add(mapping)
                saveMappings()
                return mapping.guid
            }
        }
        // An empty string means the mapping was rejected because its version is not 2, the only
        // one loadMappings keeps.
        return ""
    }

    /**
     * Holds padData so that the whole PadData object can be swapped while the poll loop goes on
     * reading it through the same holder.
     */
    inner class PadHolder {
        var padData = RpNativeLibrary.PadData()
    }

    // The names the callers use for the members above.
    fun asBinder() = loadMappings()
    fun asInterface(inputStream: InputStream) = importMapping(inputStream)
    fun setDefaultImpl(mappingName: String) = createMapping(mappingName)
    fun setDefaultImpl() = listControllers()
    fun onTransact(id: String) = deleteMapping(id)
    fun getDefaultImpl() = saveMappings()
    fun persist() = saveMappings()
    /**
     * Returns the live list rather than a copy. To match this class, callers should lock on it
     * while using it.
     */
    val ActivityViewModelLazyKt get() = mappingConfigs
    @JvmField val viewModel = inputControllerManager
    /**
     * Points to the same object as viewModel.
     */
    @JvmField val inputHandler = inputControllerManager

    /**
     * A function object that runs pollPadLoop on whatever thread calls it. It returns only once
     * running is false or the loop throws.
     */
    class PollTask(private val manager: ControllerManager) : () -> Unit {
        override fun invoke() {
            pollPadLoop(manager)
        }
    }

    /**
     * The singleton holder builds a single ControllerManager from a Context by way of the
     * constructor reference.
     */
    companion object : SingletonHolder<ControllerManager, Context>(::ControllerManager) {
        // The name that callers of getDefaultImpl use for this holder.
        @JvmField
        val instanceHolder: SingletonHolder<ControllerManager, Context> = this

        @JvmStatic
        fun createMappingId(value: Int) = toInputType(value)

        /**
         * Values 1 to 43 map to ordinals 0 to 42; for example, 24 gives Cross. Any other value,
         * including 0 and negative numbers, gives Unmapped.
         */
        fun toInputType(value: Int): InputType {
            return when (value) {
                1 -> InputType.Unmapped
                2 -> InputType.LeftStickX
                3 -> InputType.LeftStickY
                4 -> InputType.RightStickX
                5 -> InputType.RightStickY
                6 -> InputType.LeftStickLeft
                7 -> InputType.LeftStickRight
                8 -> InputType.LeftStickUp
                9 -> InputType.LeftStickDown
                10 -> InputType.RightStickLeft
                11 -> InputType.RightStickRight
                12 -> InputType.RightStickUp
                13 -> InputType.RightStickDown
                14 -> InputType.LeftStick
                15 -> InputType.RightStick
                16 -> InputType.DpadUp
                17 -> InputType.DpadDown
                18 -> InputType.DpadLeft
                19 -> InputType.DpadRight
                20 -> InputType.L1
                21 -> InputType.R1
                22 -> InputType.L2
                23 -> InputType.R2
                24 -> InputType.Cross
                25 -> InputType.Circle
                26 -> InputType.Square
                27 -> InputType.Triangle
                28 -> InputType.L3
                29 -> InputType.R3
                30 -> InputType.Options
                31 -> InputType.Share
                32 -> InputType.PS
                33 -> InputType.Touchpad
                34 -> InputType.ExitStream
                35 -> InputType.DpadX
                36 -> InputType.DpadY
                37 -> InputType.TouchpadSwipeUp
                38 -> InputType.TouchpadSwipeDown
                39 -> InputType.TouchpadSwipeRight
                40 -> InputType.TouchpadSwipeLeft
                41 -> InputType.TouchpadPressLeft
                42 -> InputType.TouchpadPressRight
                43 -> InputType.TouchpadPressCenter
                else -> InputType.Unmapped
            }
        }

        fun applyVibration(vibrator: Vibrator?, large: Short, small: Short) {
            if (vibrator != null) {
                // Each argument is read as an unsigned byte through and 0xFF, then weighted and
                // capped at 255. For example, large 100 and small 50 give 80 + 16.5 = 96.5,
                // truncated to 96.
                val intensity = min(255, ((large.toInt() and 0xFF) * 0.8 + (small.toInt() and 0xFF) * 0.33).toInt())
                if (intensity == 0) {
                    vibrator.cancel()
                } else {
                    // Amplitude control is only available in SDK 26+. Otherwise, make the intensity be the duty cycle of 20ms
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl()) {
                        // A 60-second one-shot at the computed amplitude. It keeps running until
                        // another call replaces it or it is cancelled.
                        val effect =
                            VibrationEffect.createOneShot(60000, intensity)
                        val attribute = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .build()
                        vibrator.vibrate(effect, attribute)
                    } else {
                        // For example, intensity 128 gives 128 / 255 * 20 = 10 ms on and 10 ms
                        // off. Repeat index 0 loops the whole pattern.
                        val on = (intensity / 255.0 * 20.0).toLong()
                        vibrator.vibrate(longArrayOf(0, on, 20 - on), 0)
                    }
                }
            }
        }

        /**
         * The manager's flags are read again on every pass. Not streaming sleeps for 500 ms.
         * Continuous mode sends every 10 ms. Otherwise the loop waits up to 1 s for padCondition
         * and closes it before sending, so the next wait blocks until it is opened again. Any
         * exception, an interrupt included, ends the loop without a trace.
         */
        fun pollPadLoop(manager: ControllerManager) {
            try {
                while (manager.running) {
                    if (manager.streaming) {
                        if (manager.continuousSend) {
                            manager.nativeLibrary.setPadData(manager.padHolder.padData)
                            Thread.sleep(1000L / 100)
                        } else {
                            if (manager.padCondition.block(1000)) {
                                manager.padCondition.close()
                                manager.nativeLibrary.setPadData(manager.padHolder.padData)
                            }
                        }
                    } else {
                        Thread.sleep(500)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}

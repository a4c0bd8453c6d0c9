package com.belvinor.repl4y.video

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.SurfaceHolder
import androidx.preference.PreferenceManager
import com.belvinor.repl4y.core.StreamCallbacks
import o.DecoderCrashCallback

/**
 * Decodes the video that the native side hands over with MediaCodec, onto the stream screen's
 * surface. H.264 is used, or HEVC for a PS5 stream when the hevc_enabled setting is on.
 * A decoder failure ends decoding and is reported once through [crashCallback].
 */
class StreamDecoder(
    context: Context,
    private val crashCallback: DecoderCrashCallback,
    private val crashCount: Int,
    // Audio plays on the native side; the flag is not used by the video decoder.
    @Suppress("UNUSED_PARAMETER") audioLatency: Boolean,
    private val streamHeight: Int
) : StreamCallbacks {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /** The HEVC decoder; null when the device has none. */
    val hevcDecoder: MediaCodecInfo? = CodecHelper.findDecoder(MIME_HEVC, -1)

    /** The H.264 decoder; null when the device has none, and then no stream can start. */
    val h264Decoder: MediaCodecInfo? = CodecHelper.findDecoder(MIME_H264, -1)

    /** The surface the frames are drawn on, set by the screen once it exists. */
    var surfaceHolder: SurfaceHolder? = null

    private var codec: MediaCodec? = null
    private val outputInfo = MediaCodec.BufferInfo()

    /**
     * Synchronized with onVideoData, so a restart never swaps the codec while a unit is being
     * queued.
     */
    @Synchronized
    override fun setupVideo(fullRange: Boolean, ps5: Boolean, resolution: Int, fps: Int): Boolean {
        // Any previous codec is freed first. A repeated or failed setup therefore leaves codec
        // null rather than stale.
        release()
        val hevc = ps5 && prefs.getBoolean("hevc_enabled", false)
        // With no decoder for the chosen type this returns false, codec stays null, and
        // onVideoData drops all data.
        val info = (if (hevc) hevcDecoder else h264Decoder) ?: return false
        val mime = if (hevc) MIME_HEVC else MIME_H264
        // Every stream resolution is 16:9.
        val format = MediaFormat.createVideoFormat(mime, streamHeight * 16 / 9, streamHeight)
        // KEY_COLOR_RANGE exists only from API 24; older devices keep the decoder's own range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            format.setInteger(MediaFormat.KEY_COLOR_RANGE,
                if (fullRange) MediaFormat.COLOR_RANGE_FULL else MediaFormat.COLOR_RANGE_LIMITED)
        }
        // After repeated decoder crashes the stream backs off to the decoder's default mode.
        if (crashCount < TUNED_CRASH_LIMIT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With TUNED_CRASH_LIMIT at 2, only crash counts 0 and 1 ask for low latency, and only
            // on API 30 and later.
            format.setInteger(MediaFormat.KEY_LOW_LATENCY, 1)
        }
        return try {
            val created = MediaCodec.createByCodecName(info.name)
            // Stored before configure, so the catch's release() also frees a codec that failed in
            // configure or start.
            codec = created
            created.configure(format, surfaceHolder?.surface, null, 0)
            created.start()
            Log.i(TAG, "Decoding $mime with ${info.name}, resolution $resolution at $fps fps")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Decoder setup failed", e)
            release()
            false
        }
    }

    @Synchronized
    override fun onVideoData(data: ByteArray, length: Int, flag: Int) {
        // Before a successful setupVideo, or after a failure, every unit is dropped without
        // notice.
        val codec = codec ?: return
        if (length == 0) return
        try {
            // Frames that are already decoded are drawn first, without waiting.
            render(codec, 0)
            val index = codec.dequeueInputBuffer(INPUT_WAIT_US)
            // No free input buffer in time: the unit is dropped.
            if (index < 0) return
            // A unit longer than the input buffer throws, and is handled below as a decoder crash.
            codec.getInputBuffer(index)!!.put(data, 0, length)
            // The timestamp is in microseconds from the monotonic clock. A non-zero flag marks the
            // unit as codec configuration data.
            codec.queueInputBuffer(index, 0, length, System.nanoTime() / 1000,
                if (flag == 0) 0 else MediaCodec.BUFFER_FLAG_CODEC_CONFIG)
            // Only a frame unit waits for output, for up to 16 ms; configuration data yields no
            // frame.
            if (flag == 0) render(codec, OUTPUT_WAIT_US)
        } catch (e: Exception) {
            Log.e(TAG, "Decoder failed", e)
            // Release comes before the callback. Codec is then null, so later units return early
            // and the crash is reported once per setup.
            release()
            crashCallback.onDecoderCrash(e.toString())
        }
    }

    /** Draws every decoded frame, waiting up to [waitUs] for the first. */
    private fun render(codec: MediaCodec, waitUs: Long) {
        // After the first frame the wait drops to 0, so the loop takes only frames that are
        // already ready. Other negative codes, such as format changes, just loop again.
        var wait = waitUs
        while (true) {
            val index = codec.dequeueOutputBuffer(outputInfo, wait)
            if (index >= 0) {
                codec.releaseOutputBuffer(index, true)
                wait = 0
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return
            }
        }
    }

    private fun release() {
        // Without a codec this does nothing.
        val old = codec ?: return
        // Cleared before release, so a release that throws still leaves no codec behind.
        codec = null
        try {
            old.release()
        } catch (e: Exception) {
            Log.w(TAG, "Decoder release failed", e)
        }
    }

    /** Thrown by the stream readers (o.StringDef); its [onTransact] is a coloured point. */
    class asInterface : Exception() {
        /**
         * The constructor copies through set, so the caller's array is never shared.
         */
        class onTransact(x: Float, y: Float, hsv: FloatArray) {
            var x = 0f
            var y = 0f
            val hsv = FloatArray(3)

            init {
                set(x, y, hsv)
            }

            fun set(x: Float, y: Float, hsv: FloatArray) {
                this.x = x
                this.y = y
                // Copies elements 0 to 2; an hsv array shorter than 3 throws
                // IndexOutOfBoundsException.
                hsv.copyInto(this.hsv, 0, 0, 3)
            }
        }
    }

    companion object {
        private const val TAG = "StreamDecoder"
        private const val MIME_H264 = "video/avc"
        private const val MIME_HEVC = "video/hevc"
        /**
         * Values 100 ms for input and 16 ms for output, the latter about one frame at 60 fps.
         */
        private const val TUNED_CRASH_LIMIT = 2
        private const val INPUT_WAIT_US = 100_000L
        private const val OUTPUT_WAIT_US = 16_000L

        /** A string the code hides from readers: not decoded here, so the path stops. */
        @JvmStatic
        fun setDefaultImpl(a: Int, b: Int, c: Char): String =
            throw UnsupportedOperationException("Hidden string, not decoded")
    }
}

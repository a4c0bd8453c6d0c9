package o

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.belvinor.repl4y.core.RpNativeLibrary

/**
 * The stream screen's microphone: records the mic and sends it to the console through the native
 * session's audio upload.
 */
class MicStreamer(context: Context) {
    private val rp = RpNativeLibrary.getInstance(context.applicationContext)

    /** True while the microphone is being sent. */
    @Volatile
    @JvmField
    var sending = false

    /** Starts sending; false when the microphone or the upload can't start. */
    @SuppressLint("MissingPermission")
    fun start(): Boolean {
        // A second start while sending opens no second recorder.
        if (sending) return true
        // Holds at least one frame: 480 shorts, or 960 bytes, which is 10 ms of mono audio at
        // 48000 Hz.
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT), FRAME * 2)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        // The recorder is checked first, so the upload is not started for a bad recorder. On
        // either failure the recorder is released and sending stays false.
        if (recorder.state != AudioRecord.STATE_INITIALIZED || !rp.startAudioUpload(0)) {
            recorder.release()
            return false
        }
        sending = true
        recorder.startRecording()
        Thread {
            val buffer = ShortArray(FRAME)
            while (sending) {
                val n = recorder.read(buffer, 0, FRAME)
                // A failed read, an empty read or a negative send result ends the loop. The thread
                // then clears sending itself, so start can run again.
                if (n <= 0 || rp.sendAudioData(buffer, n) < 0) break
            }
            sending = false
            recorder.stop()
            recorder.release()
        }.start()
        return true
    }

    /** Stops sending. */
    fun stop() {
        sending = false
    }

    private companion object {
        const val RATE = 48000
        const val FRAME = 480
    }
}

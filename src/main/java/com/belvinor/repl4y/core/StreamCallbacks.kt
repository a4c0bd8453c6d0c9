package com.belvinor.repl4y.core

/**
 * Receives the stream's video from the native side, through [RpNativeLibrary.callbacks].
 */
interface StreamCallbacks {
    /** Prepares the decoder for a stream; false when it cannot decode it. */
    fun setupVideo(fullRange: Boolean, ps5: Boolean, resolution: Int, fps: Int): Boolean

    /**
     * One unit of video: [flag] 0 is a frame, 1, 2 and 3 are the VPS, SPS and PPS parameter sets.
     * An empty entry carries nothing.
     */
    fun onVideoData(data: ByteArray, length: Int, flag: Int)
}

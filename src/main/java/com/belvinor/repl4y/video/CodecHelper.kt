package com.belvinor.repl4y.video

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import java.io.File

/**
 * Looks up the device's video decoders and describes the device for the app log.
 */
class CodecHelper {
    companion object {
        // Software decoders: too slow for a stream, so never whitelisted.
        private val SOFTWARE_PREFIXES = listOf("OMX.google.", "c2.android.", "OMX.ffmpeg.")

        /**
         * Both are set only by initialise; until then renderer is empty, so getDecoderDump leaves
         * out its Renderer line.
         */
        private var initialised = false
        private var renderer = ""

        /** Whether the codec set-up has run already. */
        @JvmStatic
        fun asBinder(): Boolean = initialised

        /** The codec set-up, once per process; [glRenderer] is the GL renderer in use. */
        @JvmStatic
        @Synchronized
        fun initialise(context: Context, glRenderer: String) {
            renderer = glRenderer
            initialised = true
        }

        /** The first decoder for [mime], or for [mime] with [profile] when it is not -1. */
        @JvmStatic
        fun findDecoder(mime: String, profile: Int): MediaCodecInfo? {
            // REGULAR_CODECS leaves out codecs meant only for special modes such as tunneled
            // playback. The first match in list order wins.
            return MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.firstOrNull { info ->
                !info.isEncoder && info.supportedTypes.any { it.equals(mime, ignoreCase = true) } &&
                    (profile == -1 || info.getCapabilitiesForType(mime).profileLevels.any { it.profile == profile })
            }
        }

        /** Whether [decoderName] is a hardware decoder fit for HEVC streams. */
        @JvmStatic
        fun isHardwareDecoder(decoderName: String): Boolean =
            SOFTWARE_PREFIXES.none { decoderName.startsWith(it, ignoreCase = true) }

        /**
         * Reads the whole file at once, and throws if it cannot be read.
         */
        @JvmStatic
        fun getCpuInfo(): String = File("/proc/cpuinfo").readText()

        @JvmStatic
        fun getDecoderDump(): String {
            val dump = StringBuilder()
            if (renderer.isNotEmpty()) dump.append("Renderer: ").append(renderer).append('\n')
            // Unlike findDecoder, this uses ALL_CODECS, so the dump also lists decoders
            // findDecoder never picks.
            for (info in MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos) {
                if (info.isEncoder) continue
                dump.append("Decoder: ").append(info.name).append('\n')
                for (type in info.supportedTypes) {
                    dump.append("\t").append(type).append('\n')
                    // A type whose capabilities cannot be read still gets its name line, just no
                    // profile lines.
                    val caps = try { info.getCapabilitiesForType(type) } catch (e: IllegalArgumentException) { continue }
                    for (level in caps.profileLevels) {
                        dump.append("\t\tProfile: ").append(level.profile)
                            .append(" Level: ").append(level.level).append('\n')
                    }
                }
            }
            return dump.toString()
        }
    }
}

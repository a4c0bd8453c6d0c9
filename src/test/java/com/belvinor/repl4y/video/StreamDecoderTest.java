package com.belvinor.repl4y.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import androidx.preference.PreferenceManager;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The decoder choice the stream screen checks, and decoding the units the native side hands over. */
@RunWith(RobolectricTestRunner.class)
public class StreamDecoderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> crashes = new ArrayList<>();
    private final List<byte[]> decoded = new ArrayList<>();
    /**
     * The format the last test decoder was configured with; failing makes every process call
     * throw.
     */
    private MediaFormat configured;
    private boolean failing;

    /**
     * Registers a 1920x1080 surface decoder for the given MIME type, plus a shadow codec of the
     * same name that records each queued unit.
     */
    private void addDecoder(String mime) {
        MediaFormat format = MediaFormat.createVideoFormat(mime, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("test." + mime).setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build())
                .build());
        // The app's start-up already listed the codecs once: drop MediaCodecList's cached lists.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sRegularCodecInfos", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sAllCodecInfos", null);
        // Input and output buffers of 1024 bytes each, so every unit a test queues must fit in
        // that.
        ShadowMediaCodec.addDecoder("test." + mime, new ShadowMediaCodec.CodecConfig(1024, 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        if (failing) throw new IllegalStateException("broken");
                        // Copies out exactly the queued bytes, so decoded holds one array per unit
                        // that reached the codec.
                        byte[] unit = new byte[in.remaining()];
                        in.get(unit);
                        decoded.add(unit);
                    }

                    @Override
                    public void onConfigured(MediaFormat format, android.view.Surface surface,
                            android.media.MediaCrypto crypto, int flags) {
                        configured = format;
                    }
                }));
    }

    private StreamDecoder decoder(int crashCount) {
        // The 720 comes back as the configured KEY_HEIGHT, and each crash report lands in crashes.
        return new StreamDecoder(context, crashes::add, crashCount, false, 720);
    }

    @Test
    public void withoutDecodersNothingIsChosenAndNoStreamIsSetUp() {
        StreamDecoder decoder = decoder(0);
        assertNull(decoder.getH264Decoder());
        assertNull(decoder.getHevcDecoder());
        // With no codec registered, setupVideo must return false rather than throw.
        assertFalse(decoder.setupVideo(false, false, 2, 60));
    }

    @Test
    public void headersAndFramesReachTheH264Decoder() {
        addDecoder("video/avc");
        StreamDecoder decoder = decoder(0);
        assertTrue(decoder.setupVideo(true, false, 2, 60));
        assertEquals("video/avc", configured.getString(MediaFormat.KEY_MIME));
        assertEquals(720, configured.getInteger(MediaFormat.KEY_HEIGHT));
        // With a crash count of 0, the format asks for full colour range and low latency.
        assertEquals(MediaFormat.COLOR_RANGE_FULL, configured.getInteger(MediaFormat.KEY_COLOR_RANGE));
        assertEquals(1, configured.getInteger(MediaFormat.KEY_LOW_LATENCY));

        decoder.onVideoData(new byte[] {0, 0, 0, 1, 0x67}, 5, 2);
        // An empty unit of length 0 must not reach the codec: three calls give two decoded units.
        decoder.onVideoData(new byte[0], 0, 0);
        decoder.onVideoData(new byte[] {0, 0, 0, 1, 0x65, 9, 9}, 7, 0);
        assertEquals(2, decoded.size());
        // The frame arrives unchanged, start code included.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x65, 9, 9}, decoded.get(1));
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void aPs5StreamUsesHevcWhenItIsChosen() {
        addDecoder("video/avc");
        addDecoder("video/hevc");
        // commit() writes at once, so the preference is set before the decoder below reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hevc_enabled", true).commit();
        StreamDecoder decoder = decoder(0);
        // Both codecs exist; with hevc_enabled set and these flags, the HEVC one must be the one
        // configured.
        assertTrue(decoder.setupVideo(false, true, 3, 60));
        assertEquals("video/hevc", configured.getString(MediaFormat.KEY_MIME));
    }

    @Test
    public void aFailingDecoderIsReportedOnceAndRepeatedCrashesDropLowLatency() {
        addDecoder("video/avc");
        StreamDecoder decoder = decoder(2);
        assertTrue(decoder.setupVideo(false, false, 2, 30));
        // A crash count of 2 leaves low latency out of the format entirely.
        assertFalse(configured.containsKey(MediaFormat.KEY_LOW_LATENCY));

        failing = true;
        decoder.onVideoData(new byte[] {1, 2, 3}, 3, 0);
        decoder.onVideoData(new byte[] {4, 5, 6}, 3, 0);
        // Two failing units produce only one crash report.
        assertEquals(1, crashes.size());
    }
}

package com.belvinor.repl4y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.belvinor.repl4y.controls.ControllerManager;
import com.belvinor.repl4y.core.RpNativeLibrary;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** A LAN stream through the stream screen and the native stand-in: PIN, video, wrong PIN, trial end. */
@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AtomicInteger frames = new AtomicInteger();
    private RpNativeLibrary rp;
    private StreamActivity activity;

    @Before
    public void setUp() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build())
                .build());
        ShadowMediaCodec.addDecoder("test.avc", new ShadowMediaCodec.CodecConfig(1024, 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        if (in.remaining() > 4 && (in.get(4) == 0x65 || in.get(4) == 0x41)) frames.incrementAndGet();
                    }
                }));
        ControllerManager.getInstance(app); // loads the native library, as the main screen does
        rp = RpNativeLibrary.getInstance(app);
    }

    @After
    public void tearDown() {
        rp.disconnect();
        System.clearProperty("repl4y.trial.ms");
    }

    private void start() {
        RpNativeLibrary.Result r = new RpNativeLibrary.Result();
        String account = rp.register("{\"onlineId\":\"player\"}", "12345678", "127.0.0.1", "duid", r);
        assertEquals(0, r.getType());
        Intent intent = new Intent(app, StreamActivity.class).putExtra("account", account)
                .putExtra("resolution", 2).putExtra("fps", 30);
        ActivityController<StreamActivity> controller = Robolectric.buildActivity(StreamActivity.class, intent);
        activity = controller.setup().get();
        SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.stream_view)).getHolder();
        activity.surfaceCreated(holder);
        activity.surfaceChanged(holder, 0, 1280, 720);
    }

    private void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void enterPin(String pin) {
        await(() -> activity.findViewById(R.id.overlayLayout).getVisibility() == View.VISIBLE);
        Button connect = activity.findViewById(R.id.connectButton);
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        for (int i = 0; i < pin.length(); i++) {
            assertFalse(connect.isEnabled());
            activity.findViewById(keys[pin.charAt(i) - '0']).performClick();
        }
        assertTrue(connect.isEnabled());
        connect.performClick();
    }

    @Test
    public void theRightPinConnectsAndFramesReachTheDecoder() {
        start();
        enterPin("5678");
        await(() -> activity.findViewById(R.id.overlayLayout).getVisibility() == View.GONE);
        await(() -> frames.get() > 2);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongPinShowsItsAlert() {
        start();
        enterPin("1234");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Invalid PIN", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTrialEndClosesTheScreen() {
        System.setProperty("repl4y.trial.ms", "500");
        start();
        enterPin("5678");
        await(activity::isFinishing);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertNotNull(back);
        assertTrue(back.getBooleanExtra("TRIAL", false));
    }
}

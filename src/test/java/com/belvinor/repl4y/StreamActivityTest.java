package com.belvinor.repl4y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belvinor.repl4y.controls.ControllerManager;
import com.belvinor.repl4y.core.RpNativeLibrary;
import com.belvinor.repl4y.ui.ToggleImageButton;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import com.google.gson.Gson;
import o.Account;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

/** The stream screen through the native stand-in: PIN, video, errors, on-screen pad, menu, mic. */
@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {
    /**
     * Incremented from the fake decoder's callback and read in the await loop, hence atomic.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final AtomicInteger frames = new AtomicInteger();
    private RpNativeLibrary rp;
    private StreamActivity activity;

    @Before
    public void setUp() {
        // An activity's context has a display on a device (the screen reads it in onCreate)
        System.setProperty("robolectric.createActivityContexts", "true");
        // Only an AVC decoder is registered, so the HEVC test below finds no decoder for its
        // format.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build())
                .build());
        // The app's start-up already listed the codecs once: drop MediaCodecList's cached lists.
        ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sRegularCodecInfos", null);
        // Both caches must be cleared, or the codec added above stays invisible to a later
        // listing.
        ReflectionHelpers.setStaticField(android.media.MediaCodecList.class, "sAllCodecInfos", null);
        // 1024 is the size of the input and of the output buffers. The process() callback only
        // counts frames and writes no output.
        ShadowMediaCodec.addDecoder("test.avc", new ShadowMediaCodec.CodecConfig(1024, 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // A buffer counts as a frame only when its byte at offset 4 has one of
                        // these two values; buffers of 4 bytes or fewer are never counted.
                        if (in.remaining() > 4 && (in.get(4) == 0x65 || in.get(4) == 0x41)) frames.incrementAndGet();
                    }
                }));
        ControllerManager.Companion.getInstance(app); // loads the native library, as the main screen does
        rp = RpNativeLibrary.Companion.getInstance(app);
    }

    @After
    public void tearDown() {
        // Ends whatever session the test opened through rp.
        rp.disconnect();
        // Only the trial test sets this property. Clearing it keeps other tests from inheriting
        // the 500 ms limit.
        System.clearProperty("repl4y.trial.ms");
        System.clearProperty("robolectric.createActivityContexts");
    }

    private String register() {
        RpNativeLibrary.Result r = new RpNativeLibrary.Result();
        // The returned account JSON is what start() reads. Any nonzero result type fails the test
        // here.
        String account = rp.register("{\"onlineId\":\"player\"}", "12345678", "127.0.0.1", "duid", r);
        assertEquals(0, r.getType());
        return account;
    }

    private void start(String account) {
        Intent intent = new Intent(app, StreamActivity.class);
        // the extras the main screen's LAN connect sets, from the registered console's record
        new Ps4ViewActivityLaunchExtras(new Gson().fromJson(account, Account.class)).invoke(intent);
        // Robolectric never drives the SurfaceHolder callbacks, so the test calls them by hand
        // with a 1280x720 surface.
        activity = Robolectric.buildActivity(StreamActivity.class, intent).setup().get();
        SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.stream_view)).getHolder();
        activity.surfaceCreated(holder);
        activity.surfaceChanged(holder, 0, 1280, 720);
    }

    private void await(BooleanSupplier done) {
        // 20 seconds of wall clock. Each pass idles the main looper and sleeps 20 ms so that work
        // on other threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure, not a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    private boolean overlay(int visibility) {
        return activity.findViewById(R.id.overlayLayout).getVisibility() == visibility;
    }

    private void enterPin(String pin) {
        await(() -> overlay(View.VISIBLE));
        Button connect = activity.findViewById(R.id.connectButton);
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        // Connect must stay disabled until the last digit is typed. Each digit indexes keys
        // directly, so the pin may contain only the characters 0 to 9.
        for (int i = 0; i < pin.length(); i++) {
            assertFalse(connect.isEnabled());
            activity.findViewById(keys[pin.charAt(i) - '0']).performClick();
        }
        assertTrue(connect.isEnabled());
        connect.performClick();
    }

    private AlertDialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void aLanStreamAsksForThePinAndTheRightPinBringsVideo() {
        start(register());
        enterPin("5678");
        await(() -> overlay(View.GONE));
        // Needs at least three counted buffers, not just one decoded frame.
        await(() -> frames.get() > 2);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongPinShowsItsAlertAndTheUserMayRetry() {
        start(register());
        enterPin("1234");
        AlertDialog alert = awaitDialog();
        assertEquals("Invalid PIN", title(alert));
        assertTrue(((Button) activity.findViewById(R.id.connectButton)).isEnabled());
        // The entry field still holds the wrong digits. It is emptied after the alert, or
        // enterPin's first check would see connect already enabled.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) activity.findViewById(R.id.connectCodeText)).setText("");
        enterPin("5678");
        await(() -> overlay(View.GONE));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTrialEndClosesTheScreen() {
        System.setProperty("repl4y.trial.ms", "500");
        start(register());
        enterPin("5678");
        Intent[] back = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        await(() -> (back[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(activity.isFinishing());
        assertTrue(back[0].getBooleanExtra("TRIAL", false));
    }

    @Test
    public void aConnectionFailureShowsItsAlertAndOkEndsTheScreen() {
        // This account JSON was never registered, so the connection fails and no PIN overlay is
        // awaited.
        start("{\"onlineId\":\"stranger\"}");
        AlertDialog alert = awaitDialog();
        assertEquals("Connection Failed", title(alert));
        assertFalse(activity.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the finish that the OK click posts run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTouchOnTheCrossButtonSetsItsBitInThePadData() {
        start(register());
        await(() -> overlay(View.VISIBLE));
        View cross = activity.findViewById(2131296418);
        long now = SystemClock.uptimeMillis();
        // The point (1, 1) lies inside the view, so the view handles the down event itself.
        cross.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        long buttons = ControllerManager.Companion.getInstance(app).getPadHolder().getPadData().getMButtons();
        // Masks out every other button so that only this bit is compared.
        assertEquals(1L << 8, buttons & (1L << 8));
        cross.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0L, ControllerManager.Companion.getInstance(app).getPadHolder().getPadData().getMButtons() & (1L << 8));
        // A touch that the system cancels releases the button too.
        cross.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cross.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(0L, ControllerManager.Companion.getInstance(app).getPadHolder().getPadData().getMButtons() & (1L << 8));
    }

    @Test
    public void theSecondFingerLiftedFromTheTouchpadIsReleased() {
        start(register());
        await(() -> overlay(View.VISIBLE));
        View touchpad = activity.findViewById(2131296958);
        // Two fingers with ids 0 and 1. The second sits at x=2 so the two pointers differ.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = at[0].y = at[1].y = 1;
        at[1].x = 2;
        long now = SystemClock.uptimeMillis();
        touchpad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index 1 is shifted into the action, so this down and the up below refer to
        // the second finger.
        touchpad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // This object is read once and checked again after the up, so the assertions require it to
        // be updated in place.
        RpNativeLibrary.PadTouchData touch = ControllerManager.Companion.getInstance(app).getPadHolder().getPadData().getMTouchData();
        assertTrue(touch.getMTouch()[1].getMActive());
        touchpad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertFalse(touch.getMTouch()[1].getMActive());
        assertTrue(touch.getMTouch()[0].getMActive());
    }

    @Test
    public void hevcWithoutItsDecoderShowsTheAlertAndOkEndsTheScreen() {
        // commit() writes synchronously, so the screen reads HEVC as enabled when it starts.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("hevc_enabled", true).commit();
        start(register());
        AlertDialog alert = awaitDialog();
        assertEquals(app.getString(R.string.conn_error_title), title(alert));
        assertFalse(activity.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h450dp-land")
    public void theDefaultPadInLandscapeShowsEachControlOnScreenAndApart() {
        start(register());
        await(() -> overlay(View.VISIBLE));
        int[] ids = {R.id.analogStickLeftArea, R.id.analogStickRightArea, R.id.buttonL1, R.id.buttonL2, R.id.buttonR1,
                R.id.buttonR2, R.id.dpadUp, R.id.dpadDown, R.id.dpadLeft, R.id.dpadRight, R.id.buttonTriangle,
                R.id.buttonCross, R.id.buttonSquare, R.id.buttonCircle, R.id.touchpad_holder, R.id.osc_toolbar_open};
        View holder = activity.findViewById(R.id.osc_holder);
        int[] at = new int[2];
        holder.getLocationInWindow(at);
        // Every control must be non-empty and lie inside the pad holder's rectangle. It must also
        // not intersect any control checked before it, so every pair is compared once.
        Rect screen = new Rect(at[0], at[1], at[0] + holder.getWidth(), at[1] + holder.getHeight());
        Rect[] rects = new Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View control = activity.findViewById(ids[i]);
            String name = activity.getResources().getResourceEntryName(ids[i]);
            control.getLocationInWindow(at);
            rects[i] = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            assertTrue(name + " at " + rects[i], !rects[i].isEmpty() && screen.contains(rects[i]));
            for (int j = 0; j < i; j++) {
                assertFalse(name + " overlaps " + rects[j], Rect.intersects(rects[i], rects[j]));
            }
        }
    }

    @Test
    public void theRestModeDialogsOkEndsTheScreenWithShutdown() {
        String account = register();
        start(account);
        enterPin("5678");
        await(() -> overlay(View.GONE));
        // Back during a stream opens the menu dialog that is awaited next.
        activity.onBackPressed();
        AlertDialog menu = awaitDialog();
        ((CheckBox) menu.findViewById(R.id.one)).setChecked(true);
        // With the box ticked, the OK must end the screen with SHUTDOWN set on the intent back to
        // Ps4ViewActivity.
        menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ps4ViewActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("SHUTDOWN", false));
        // The ticked box put the console to rest; wake it for the next session
        rp.wakeupLocalConsole(account, "127.0.0.1", new RpNativeLibrary.Result());
    }

    @Test
    public void theMicWithoutItsPermissionShowsItsAlert() {
        start(register());
        await(() -> overlay(View.VISIBLE));
        // The permission is denied before the toggle, so the screen has to request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onCheckedChanged(new ToggleImageButton(activity), true);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Answers the request as a user denial, which must lead to the missing-permission alert.
        activity.onRequestPermissionsResult(102, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.title_missing_permission), title(awaitDialog()));
    }
}

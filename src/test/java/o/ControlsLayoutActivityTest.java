package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.R;
import com.belvinor.repl4y.controls.ControlsLayoutSettings;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The on-screen controls layout editor: filesDir/controls_layout.json read, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ControlsLayoutActivityTest {
    private static ControlsLayoutSettings read(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "controls_layout.json");
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, ControlsLayoutSettings.class);
    }

    /**
     * Coordinates are relative to the view, since the event goes straight to it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void movedControlIsSavedOnExit() throws Exception {
        ControlsLayoutActivity activity = Robolectric.buildActivity(ControlsLayoutActivity.class).setup().get();
        View cross = activity.findViewById(R.id.buttonCross);
        float x = cross.getX();
        float y = cross.getY();

        // Down at (10,10), then move and up at (60,30): a drag of 50 px right and 20 px down, so
        // the saved offset must be the start plus (50,20).
        touch(cross, MotionEvent.ACTION_DOWN, 10f, 10f);
        touch(cross, MotionEvent.ACTION_MOVE, 60f, 30f);
        touch(cross, MotionEvent.ACTION_UP, 60f, 30f);
        // Back opens a confirm dialog; its positive button saves and finishes.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        ControlsLayoutSettings saved = read(activity);
        assertEquals(x + 50f, saved.getButtonCross().getXOffset(), 0.01f);
        assertEquals(y + 20f, saved.getButtonCross().getYOffset(), 0.01f);
    }

    /**
     * A fixed 800x450dp landscape screen, so the drawn position does not depend on the default
     * device.
     */
    @Test
    @Config(qualifiers = "w800dp-h450dp-land")
    public void savedPositionIsWhereTheControlIsDrawnAndSaveKeepsIt() throws Exception {
        ControlsLayoutActivity activity = Robolectric.buildActivity(ControlsLayoutActivity.class).setup().get();
        ControlsLayoutSettings settings = read(activity);
        settings.getButtonCross().setXOffset(300f);
        settings.getButtonCross().setYOffset(120f);
        // Writes the edited offsets, then builds a new activity so it loads them from the file.
        Files.write(new File(activity.getFilesDir(), "controls_layout.json").toPath(),
                new Gson().toJson(settings).getBytes(StandardCharsets.UTF_8));
        activity = Robolectric.buildActivity(ControlsLayoutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        View cross = activity.findViewById(R.id.buttonCross);
        View circle = activity.findViewById(R.id.buttonCircle);
        View touchpad = activity.findViewById(R.id.touchpad);
        // The saved offsets are the view's absolute x and y in pixels, not distances from a
        // default spot.
        assertEquals(300f, cross.getX(), 0.01f);
        assertEquals(120f, cross.getY(), 0.01f);
        assertEquals(settings.getButtonCircle().getXOffset(), circle.getX(), 0.01f);
        assertEquals(settings.getTouchpad().getXOffset(), touchpad.getX(), 0.01f);

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Saving without any edit keeps the loaded 300.
        assertEquals(300f, read(activity).getButtonCross().getXOffset(), 0.01f);
    }

    @Test
    public void missingFileGivesTheDefaultLayoutAndDiscardKeepsIt() throws Exception {
        // No file exists yet, yet read() succeeds right after start: the activity writes the
        // default layout when it finds none.
        ControlsLayoutActivity activity = Robolectric.buildActivity(ControlsLayoutActivity.class).setup().get();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int size = activity.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
        ControlsLayoutSettings defaults = read(activity);
        // By default the circle sits at screen width minus its size, rotated -45 degrees, while L2
        // starts at x 0.
        assertEquals(width - size, defaults.getButtonCircle().getXOffset(), 0.01f);
        assertEquals(-45f, defaults.getButtonCircle().getRotation(), 0f);
        assertEquals(0f, defaults.getButtonL2().getXOffset(), 0f);

        View circle = activity.findViewById(R.id.buttonCircle);
        touch(circle, MotionEvent.ACTION_DOWN, 10f, 10f);
        // Moves the circle by (-10,-10) without an up event, so the view has moved but nothing is
        // saved yet.
        touch(circle, MotionEvent.ACTION_MOVE, 0f, 0f);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button discards: the file keeps the default while the view stays where it
        // was dragged.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(width - size, read(activity).getButtonCircle().getXOffset(), 0.01f);
        assertFalse(circle.getX() == width - size);
    }
}

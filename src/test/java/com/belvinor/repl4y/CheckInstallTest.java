package com.belvinor.repl4y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: a first start shows the install dialog; Ignore is remembered and the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class CheckInstallTest {
    @Test
    public void firstStartShowsTheInstallDialogAndIgnoreGoesOn() {
        // setup runs create, start and resume, so the install check and its dialog happen here.
        CheckInstall activity = Robolectric.buildActivity(CheckInstall.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No store app on this device, so the check can't be made.
        assertEquals(activity.getString(R.string.playstore_override_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Ignore is the neutral button. Its handling runs through the main looper, so the looper
        // is idled next.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 0 is MODE_PRIVATE. This reads the same file and key that the activity writes.
        assertTrue(activity.getSharedPreferences("REPL4Y", 0).getBoolean("ignore_app_install", false));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Ps4ViewActivity.class.getName(), started.getComponent().getClassName());
        // The launcher finishes after handing over to the main screen.
        assertTrue(activity.isFinishing());
    }
}

package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.awaitDialog;
import static com.belvinor.repl4y.MainScreenHarness.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back from a stream: the SHUTDOWN extra disconnects in the background; a trial's end shows its alert. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenReturnTest {
    /**
     * Runs the disconnect action and waits for its progress dialog to close. Returns that dialog
     * so callers can wait for whatever follows it.
     */
    private static Dialog shutDown(Ps4ViewActivity activity) throws InterruptedException {
        // As the setup does before it posts the action: touches are blocked until the disconnect is done.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        new Ps4ViewActivityDisconnectAction(activity).invoke();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Polls up to 500 × 20 ms, idling the main looper each time so work posted from the
        // background can finish.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            MainScreenHarness.idle();
            Thread.sleep(20);
        }
        assertFalse(progress.isShowing());
        // The touch block must be lifted once the disconnect ends, or the screen would stay
        // unusable.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        return progress;
    }

    @Test
    public void shutdownAfterATrialStreamDisconnectsThenShowsTheTrialEndedAlert() throws Exception {
        Ps4ViewActivity activity = MainScreenHarness.start(new Intent()
                .putExtra("SHUTDOWN", true).putExtra("TRIAL", true).putExtra("PS5", true));
        Dialog progress = shutDown(activity);
        Dialog trial = awaitDialog(progress);
        assertEquals(activity.getString(2131821048), message(trial));
    }

    @Test
    public void shutdownAfterAPaidStreamShowsNothingMore() throws Exception {
        Ps4ViewActivity activity = MainScreenHarness.start(new Intent().putExtra("SHUTDOWN", true));
        Dialog progress = shutDown(activity);
        // One more idle lets any posted alert appear. None does, so the progress dialog stays the
        // latest.
        MainScreenHarness.idle();
        assertSame(progress, ShadowDialog.getLatestDialog());
    }
}

package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.latestAlert;
import static com.belvinor.repl4y.MainScreenHarness.press;
import static com.belvinor.repl4y.MainScreenHarness.message;
import static com.belvinor.repl4y.MainScreenHarness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import o.Account;
import o.AccountStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Purchase: the gates before the dialog, its buttons, and the licence and trial alerts that lead to it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPurchaseTest {
    /**
     * Each test gets its own activity, started with an empty intent.
     */
    private final Ps4ViewActivity activity = MainScreenHarness.start(new Intent());

    /**
     * Clicking this view opens the purchase dialog, which is then the latest alert.
     */
    private AlertDialog openPurchase() {
        activity.findViewById(2131296977).performClick();
        return latestAlert();
    }

    @Test
    public void purchaseTabOpensTheDialogWhoseLoginButtonStartsTheLoginScreen() {
        AlertDialog purchase = openPurchase();
        assertTrue(purchase.findViewById(2131296782).isShown());

        purchase.findViewById(2131296788).performClick();
        assertFalse(purchase.isShowing());
        // The login screen is started for a result, so its answer returns through onActivityResult
        // with code 47.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("o.ActivityResultRegistry$1", login.intent.getComponent().getClassName());
        assertEquals(47, login.requestCode);

        // The licence server refused the login, so the title stays the trial one.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.app_name_trial), activity.getTitle().toString());
    }

    @Test
    public void storeButtonsStopAtTheHiddenPurchaseClientAndAFailureIsReportedOnce() {
        AlertDialog purchase = openPurchase();
        // The purchase client would come from the hidden lookup that onCreate stops at: the button stops there.
        assertThrows(RuntimeException.class, () -> purchase.findViewById(2131296785).performClick());
        // The progress dialog shown before the exception stays open. The next call stands in for
        // the client reporting a failure.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(purchase.isShowing());
        assertTrue(progress.isShowing());

        // Closes the progress dialog and shows the failure alert, but only while a purchase is
        // under way.
        activity.asBinder();
        assertFalse(progress.isShowing());
        AlertDialog failed = latestAlert();
        assertEquals(activity.getString(2131820948), title(failed));
        failed.dismiss();
        // With no purchase under way the client's failure shows nothing.
        activity.asBinder();
        assertSame(failed, latestAlert());
    }

    @Test
    public void trialEndedAlertNamesTheConsoleAndItsYesLeadsToThePurchase() {
        // The two flag values show different alerts. Only true gives the trial alert checked
        // below.
        Ps4ViewActivity.asBinder(activity, false);
        assertEquals(activity.getString(2131821046), message(latestAlert()));
        Ps4ViewActivity.asBinder(activity, true);
        AlertDialog trial = latestAlert();
        assertEquals(activity.getString(2131821049), title(trial));
        assertEquals(activity.getString(2131821048), message(trial));

        press(trial, DialogInterface.BUTTON_POSITIVE);
        assertFalse(trial.isShowing());
        // The purchase dialog is recognised by its store button being shown.
        assertTrue(latestAlert().findViewById(2131296785).isShown());
    }

    @Test
    public void remotePlayWithoutALicenceShowsTheLicenceAlertWhosePurchaseOpensTheDialog() {
        // The store is shared across the application. Clearing it makes the added account position
        // 0.
        AccountStore store = AccountStore.companion.getDefaultImpl(RuntimeEnvironment.getApplication());
        store.accounts.clear();
        Account ps5 = new Account();
        ps5.isPs5 = true;
        store.accounts.add(ps5);

        // Position 0 is the PS5 account added above; with no licence the click shows the licence
        // alert instead of streaming.
        activity.onAccountClicked(0, 2131296334);
        AlertDialog licence = latestAlert();
        assertEquals(activity.getString(2131821051), title(licence));
        // The licence alert's neutral button closes it and opens the purchase dialog.
        press(licence, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(licence.isShowing());
        assertTrue(latestAlert().findViewById(2131296782).isShown());
    }
}

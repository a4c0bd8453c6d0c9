package com.belvinor.repl4y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belvinor.repl4y.ui.AccountGridAdapter;
import o.AccountStore;
import o.AccountStoreTest.Host;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Console registration: a right PIN stores the console, a wrong one shows its message, empty fields are refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPs4Test {
    private final Context app = RuntimeEnvironment.getApplication();
    private AccountStore store;
    private RegisterPs4 activity;

    @Before
    public void setUp() {
        System.loadLibrary("SDL2"); // the launcher's load
        store = AccountStore.companion.getDefaultImpl(app);
        // The store is shared across the application. It is cleared so each test starts with no
        // consoles.
        store.accounts.clear();
        activity = Robolectric.buildActivity(RegisterPs4.class).setup().get();
    }

    private AlertDialog register(String account, String pin) throws InterruptedException {
        // Cleared so that only a dialog from this click can be returned.
        ShadowDialog.reset();
        ((EditText) activity.findViewById(R.id.edit_account_id)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_pin)).setText(pin);
        activity.findViewById(R.id.button_register).performClick();
        // Registration answers off the main thread. Polls up to 500 × 20 ms, about 10 s, idling
        // the main looper, until an alert shows. Fails otherwise.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AlertDialog && latest.isShowing()) {
                return (AlertDialog) latest;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog");
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rightPinAddsTheConsoleToTheStoreAndTheGrid() throws Exception {
        // Made before registering, so its count of 1 shows the grid picks up consoles added later.
        AccountGridAdapter grid = new AccountGridAdapter(new Host(app));
        AlertDialog done = register("player-1", "12345678");
        assertEquals("Registration Complete", text(done, androidx.appcompat.R.id.alertTitle));
        assertEquals(1, grid.getCount());
        assertEquals("PS4", grid.getItem(0).platformType);
        assertNotNull(grid.getItem(0).pS4RegistKey);
        grid.destroy();

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPinShowsItsMessageAndAddsNothing() throws Exception {
        AlertDialog failed = register("player-1", "1234");
        assertEquals("Failed to register console: The PIN is incorrect.", text(failed, android.R.id.message));
        assertTrue(store.accounts.isEmpty());
        // The button stays disabled while the failure alert is up, and is enabled again once it is
        // dismissed.
        assertFalse(activity.findViewById(R.id.button_register).isEnabled());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.button_register).isEnabled());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        // A lone space counts as no account ID, so blank input is refused as well as empty input.
        assertEquals("Account ID Required", text(register(" ", "12345678"), androidx.appcompat.R.id.alertTitle));
        assertEquals("PIN Required", text(register("player-1", ""), androidx.appcompat.R.id.alertTitle));
        assertTrue(store.accounts.isEmpty());
        // A refusal stores nothing and leaves the button usable.
        assertTrue(activity.findViewById(R.id.button_register).isEnabled());
    }
}

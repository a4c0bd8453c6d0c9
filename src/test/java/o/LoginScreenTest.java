package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belvinor.repl4y.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The licence login: the button needs both fields; the refused login shows its dialog and gives the button back. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Test
    public void refusedLoginShowsTheFailureDialog() throws Exception {
        System.loadLibrary("SDL2"); // the launcher's load
        ActivityResultRegistry$1 activity = Robolectric.buildActivity(ActivityResultRegistry$1.class).setup().get();
        EditText username = activity.findViewById(R.id.edit_license_username);
        EditText password = activity.findViewById(R.id.edit_license_password);
        Button login = activity.findViewById(R.id.button_do_login);

        username.setText("player@example.com");
        // The login button stays disabled until both fields hold text.
        assertFalse(login.isEnabled());
        password.setText("secret");
        assertTrue(login.isEnabled());

        login.performClick();
        // The button is disabled as soon as the login starts.
        assertFalse(login.isEnabled());
        AlertDialog failed = null;
        // The login finishes off the main thread: poll up to 500 times, 20 ms apart (about 10 s),
        // idling the main looper each round until the failure dialog shows.
        for (int i = 0; i < 500 && failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AlertDialog && latest.isShowing()) {
                failed = (AlertDialog) latest;
            } else {
                Thread.sleep(20);
            }
        }
        // If no dialog showed within the wait, failed is still null and this line fails the test.
        assertEquals("Login Failed",
                ((TextView) failed.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the failure dialog enables the login button again.
        assertTrue(login.isEnabled());
    }
}

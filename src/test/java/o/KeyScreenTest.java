package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belvinor.repl4y.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The protocol key screen installs only the key file that RpNativeLibrary.hasKeys accepts. */
@RunWith(RobolectricTestRunner.class)
public class KeyScreenTest {
    @Test
    public void aWrongFileIsNotInstalled() throws Exception {
        // The protocol version in the extras names the installed file, keys_10.dat.
        Intent start = new Intent().putExtra("protocolVersion", 10).putExtra("isPS5", false);
        ActivityResultCallback activity = Robolectric.buildActivity(ActivityResultCallback.class, start).setup().get();
        activity.findViewById(R.id.button_keys_install).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picked = new File(activity.getCacheDir(), "picked.dat");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picked file's content must fail the key check, so the test expects the Wrong
            // File dialog.
            out.write(new byte[8336]);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idle so the result handling runs and its dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wrong File", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // A rejected file must never be copied to keys_<version>.dat.
        assertFalse(new File(activity.getFilesDir(), "keys_10.dat").exists());
    }
}

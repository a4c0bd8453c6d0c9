package o;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belvinor.repl4y.R;
import com.belvinor.repl4y.core.RpNativeLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The protocol key screen the main screen starts when the key files are missing (extras
 * protocolVersion and isPS5). It names the key file that the console's protocol needs and installs
 * it from a file the user picks: the copy in filesDir stays only when RpNativeLibrary.hasKeys
 * accepts it.
 */
public class ActivityResultCallback extends AppCompatActivity {
    private int protocolVersion;
    private boolean isPS5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keys);
        // A missing extra means protocol 9, which keyFile maps to keys_8.dat.
        protocolVersion = getIntent().getIntExtra("protocolVersion", 9);
        isPS5 = getIntent().getBooleanExtra("isPS5", false);
        ((TextView) findViewById(R.id.text_keys)).setText(getString(R.string.keys_install_text, keyFile()));
        findViewById(R.id.button_keys_install).setOnClickListener(new newView.onTransact(this));
    }

    /** The file RpNativeLibrary.hasKeys checks for this protocol: versions 8 and 9 share one. */
    private String keyFile() {
        // isPS5 wins over the version. Version 10 gives keys_10.dat; any other version, such as 8
        // or 9, gives keys_8.dat.
        return isPS5 ? "keys_ps5_1.dat" : protocolVersion == 10 ? "keys_10.dat" : "keys_8.dat";
    }

    /** Choose file: the system's file picker, or the app's message when there is none. */
    public static void chooseKeyFile(ActivityResultCallback activity) {
        // Any type is offered; CATEGORY_OPENABLE limits the choice to content openInputStream can
        // read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 1 is the one onActivityResult accepts.
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            AppUtils.showInvalidFilePickerDialog(activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request or a result with no Uri leaves the existing files untouched.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // This overwrites any key file of the same name before the new one is checked.
        File key = new File(getFilesDir(), keyFile());
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(key)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            AppLog.debug(e);
            // A partial copy is deleted, so hasKeys never sees it.
            key.delete();
            AppUtils.showFileErrorDialog(this);
            return;
        }
        boolean installed = RpNativeLibrary.hasKeys(this, isPS5, protocolVersion);
        if (!installed) {
            // A file that hasKeys rejects is removed. The picked source file itself is not
            // touched.
            key.delete();
        }
        // Not cancelable, so OK is the only way out, and OK decides whether the screen closes.
        new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .setTitle(installed ? "Files Installed" : "Wrong File")
                .setMessage(installed ? "The console's protocol files are installed."
                        : "This is not " + keyFile() + ", nothing was installed.")
                .setCancelable(false)
                .setPositiveButton("OK", new KeysInstalledOkClickListener(this))
                .show();
    }

    /** OK of the install message: once the keys are in place, back to the main screen. */
    public static void onInstallMessageOk(ActivityResultCallback activity, DialogInterface dialogInterface) {
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            AppLog.debug(e);
        }
        // The screen stays open while the keys are still missing, so the user can pick again.
        if (activity != null && RpNativeLibrary.hasKeys(activity, activity.isPS5, activity.protocolVersion)) {
            activity.finish();
        }
    }
}

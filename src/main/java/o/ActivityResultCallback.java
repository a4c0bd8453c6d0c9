package o;

import androidx.appcompat.app.AppCompatActivity;

/** The protocol key screen the main screen starts when the key files are missing. */
public class ActivityResultCallback extends AppCompatActivity {
}

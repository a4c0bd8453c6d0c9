package o;

/**
 * The AppCompat activity under the name that dispatchKeyEvent extends:
 * androidx.appcompat.app.AppCompatActivity.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}

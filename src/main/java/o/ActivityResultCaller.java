/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package o;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityResultCaller extends AppCompatActivity {
}

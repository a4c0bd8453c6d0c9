/*
 * Subclass of AppCompatActivity that adds nothing beyond a public constructor.
 */
package o;

class dispatchKeyEvent extends AppCompatActivity {
    public dispatchKeyEvent() {
    }
}

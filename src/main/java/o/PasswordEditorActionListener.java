package o;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * The return value of ActivityResultRegistry$1.onPasswordEditorAction tells the framework
 * whether the editor action was consumed.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private Button button;

    public PasswordEditorActionListener(Button button2) {
        this.button = button2;
    }

    /**
     * Only the button and action id are passed on. The TextView and the KeyEvent, which is null
     * for IME actions, are ignored.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return ActivityResultRegistry$1.onPasswordEditorAction(this.button, i);
    }
}

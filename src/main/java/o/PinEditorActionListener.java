/*
 * Keyboard action handler that forwards only the editor action id to RegisterPs4.onPinEditorAction
 * and returns its result, which tells Android whether the action was consumed.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvinor.repl4y.RegisterPs4;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    private RegisterPs4 registration;

    public PinEditorActionListener(RegisterPs4 registerPs4) {
        this.registration = registerPs4;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return RegisterPs4.onPinEditorAction(this.registration, i);
    }
}

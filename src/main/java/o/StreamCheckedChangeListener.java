/*
 * Checked-state handler that passes each new state, together with the AtomicBoolean shared at
 * construction, to ShowRestModeDialog.setEnterRestMode; the button itself is ignored.
 */
package o;

import android.widget.CompoundButton;

import com.belvinor.repl4y.ShowRestModeDialog;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StreamCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private AtomicBoolean listener;

    public StreamCheckedChangeListener(AtomicBoolean listener) {
        this.listener = listener;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        ShowRestModeDialog.setEnterRestMode(this.listener, flag);
    }
}

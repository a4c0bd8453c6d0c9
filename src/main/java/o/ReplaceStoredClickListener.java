/*
 * Dialog button handler that holds a RegisterPs4 instance and an index fixed at construction. Each
 * click sends both, with the dialog, to RegisterPs4$onConnectionSuspended.replaceStored, so the
 * stored index is passed rather than the clicked button's index.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;
import com.belvinor.repl4y.RegisterPs4$onConnectionSuspended;

public final class ReplaceStoredClickListener implements DialogInterface.OnClickListener {
    private int index;
    private RegisterPs4 registration;

    public ReplaceStoredClickListener(RegisterPs4 registerPs4, int index) {
        this.registration = registerPs4;
        this.index = index;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$onConnectionSuspended.replaceStored(this.registration, this.index, dialogInterface);
    }
}

/*
 * Stateless dialog button handler, shared through INSTANCE, that passes the dialog to
 * RegisterPs4$onConnected.dismissFailure and ignores which button was pressed.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4$onConnected;

public final class RegisterFailureOkClickListener implements DialogInterface.OnClickListener {
    public static final RegisterFailureOkClickListener INSTANCE = new RegisterFailureOkClickListener();

    private RegisterFailureOkClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$onConnected.dismissFailure(dialogInterface);
    }
}

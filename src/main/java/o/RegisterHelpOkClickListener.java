/*
 * Singleton dialog click listener that ignores the dialog and button index and always calls
 * RegisterPs4$asInterface.onHelpConfirmed.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4$asInterface;

public final class RegisterHelpOkClickListener implements DialogInterface.OnClickListener {
    public static final RegisterHelpOkClickListener INSTANCE = new RegisterHelpOkClickListener();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private RegisterHelpOkClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$asInterface.onHelpConfirmed();
    }
}

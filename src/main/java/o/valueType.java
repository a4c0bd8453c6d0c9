package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4$asInterface;

/**
 * Stateless dialog click listener shared through one singleton; the dialog and button index are
 * ignored.
 */
public final class valueType implements DialogInterface.OnClickListener {
    public static final valueType setDefaultImpl = new valueType();

    private valueType() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$asInterface.onHelpConfirmed();
    }
}

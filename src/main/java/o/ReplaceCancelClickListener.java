/*
 * Stateless dialog button handler, shared through INSTANCE, that calls
 * RegisterPs4$asInterface.onReplaceCancelled with no arguments, so neither the dialog nor the
 * button reaches it.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4$asInterface;

public final class ReplaceCancelClickListener implements DialogInterface.OnClickListener {
    public static final ReplaceCancelClickListener INSTANCE = new ReplaceCancelClickListener();

    private ReplaceCancelClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$asInterface.onReplaceCancelled();
    }
}

/*
 * Stateless dialog button handler with a single INSTANCE that forwards the dialog to the static
 * Ps4ViewActivity.onConnectionFailed; the button index is not passed on.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class Ps4ConnectionFailedClickListener implements DialogInterface.OnClickListener {
    public static final Ps4ConnectionFailedClickListener INSTANCE = new Ps4ConnectionFailedClickListener();

    private Ps4ConnectionFailedClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.onConnectionFailed(dialogInterface);
    }
}

/*
 * Stateless dialog button handler with a single INSTANCE that passes the dialog to
 * ShowRestModeDialog.dismissDialog; the button index is not used.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.ShowRestModeDialog;

public final class StreamInvokeClickListener implements DialogInterface.OnClickListener {
    public static final StreamInvokeClickListener INSTANCE = new StreamInvokeClickListener();

    private StreamInvokeClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ShowRestModeDialog.dismissDialog(dialogInterface);
    }
}

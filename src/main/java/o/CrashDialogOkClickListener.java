/*
 * Singleton dialog click handler: whichever button is pressed, it asks the app exception handler's
 * companion to dismiss the dialog it belongs to.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.util.AppExceptionHandler;

public final class CrashDialogOkClickListener implements DialogInterface.OnClickListener {

    public static final CrashDialogOkClickListener INSTANCE = new CrashDialogOkClickListener();

    private CrashDialogOkClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppExceptionHandler.Companion.dismissDialog(dialogInterface);
    }

}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.util.AppExceptionHandler;

/**
 * Dialog button listener that hands the clicked dialog to the app exception handler.
 */
public final class StringRes implements DialogInterface.OnClickListener {

    /**
     * Shared instance; the listener has no state, so one object serves every dialog.
     */
    public static final StringRes getDefaultImpl = new StringRes();

    private StringRes() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppExceptionHandler.Companion.dismissDialog(dialogInterface);
    }

}

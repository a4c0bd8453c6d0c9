package com.belvinor.repl4y;

import android.content.DialogInterface;

/** RegisterPs4's dialog handlers: the help and replace dialogs' plain buttons, and the done dialog. */
public final class RegisterPs4$asInterface {
    private RegisterPs4$asInterface() {
    }

    /** Cancel of the replace question: the dialog closes itself, the stored console stays. */
    public static void onReplaceCancelled() {
    }

    /** OK of the help: the dialog closes itself. */
    public static void onHelpConfirmed() {
    }

    /** OK of the registration-complete message: back to the main screen. */
    public static void finishAfterRegistration(RegisterPs4 activity, DialogInterface dialogInterface) {
        // dismiss logs and drops any exception from closing the dialog, so the screen still
        // finishes.
        RegisterPs4.dismiss(dialogInterface);
        activity.finish();
    }

    /** The registration-complete message was cancelled (back): back to the main screen too. */
    public static void finishAfterCancel(RegisterPs4 activity) {
        // The cancelled dialog is already going away, so only the screen is finished; finish also
        // dismisses the progress dialog.
        activity.finish();
    }
}

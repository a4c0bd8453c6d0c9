package com.belvinor.repl4y;

import android.content.DialogInterface;

/** Replace of RegisterPs4's already-registered question: the new registration takes the stored one's place. */
public final class RegisterPs4$onConnectionSuspended {
    private RegisterPs4$onConnectionSuspended() {
    }

    public static void replaceStored(RegisterPs4 activity, int index, DialogInterface dialogInterface) {
        RegisterPs4.dismiss(dialogInterface);
        // index is the matched stored console's position, so store overwrites that entry instead
        // of appending.
        activity.store(index);
    }
}

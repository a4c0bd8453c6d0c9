package com.belvinor.repl4y;

import android.content.DialogInterface;

/** OK of RegisterPs4's registration-failed message. */
public final class RegisterPs4$onConnected {
    private RegisterPs4$onConnected() {
    }

    public static void dismissFailure(DialogInterface dialogInterface) {
        // The dismiss listener set on this message then turns the register button back on.
        RegisterPs4.dismiss(dialogInterface);
    }
}

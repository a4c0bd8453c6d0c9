package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;

/**
 * Holds no state, so the one shared INSTANCE serves every dialog; a click only forwards the
 * dialog.
 */
public final class AccountIdRequiredOkClickListener implements DialogInterface.OnClickListener {
    public static final AccountIdRequiredOkClickListener INSTANCE = new AccountIdRequiredOkClickListener();

    private AccountIdRequiredOkClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4.dismissAccountIdRequired(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;

public final class RegisterTransactClickListener implements DialogInterface.OnClickListener {
    public static final RegisterTransactClickListener INSTANCE = new RegisterTransactClickListener();

    private RegisterTransactClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4.dismissPinRequired(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;

public final class RegisterBinderClickListener implements DialogInterface.OnClickListener {
    public static final RegisterBinderClickListener INSTANCE = new RegisterBinderClickListener();

    private RegisterBinderClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4.dismissAccountIdRequired(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4$asInterface;

public final class RegisterResetClickListener implements DialogInterface.OnClickListener {
    public static final RegisterResetClickListener INSTANCE = new RegisterResetClickListener();

    private RegisterResetClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$asInterface.onReplaceCancelled();
    }
}

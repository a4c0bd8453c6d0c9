package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;
import com.belvinor.repl4y.RegisterPs4$onConnectionSuspended;

public final class RegisterValueClickListener implements DialogInterface.OnClickListener {
    private int index;
    private RegisterPs4 registration;

    public RegisterValueClickListener(RegisterPs4 registerPs4, int index) {
        this.registration = registerPs4;
        this.index = index;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$onConnectionSuspended.replaceStored(this.registration, this.index, dialogInterface);
    }
}

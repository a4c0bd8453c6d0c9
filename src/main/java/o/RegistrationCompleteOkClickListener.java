/*
 * Dialog button handler tied to one RegisterPs4 instance. A click passes that instance and the
 * dialog to RegisterPs4$asInterface.finishAfterRegistration, without the button index.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;
import com.belvinor.repl4y.RegisterPs4$asInterface;

public final class RegistrationCompleteOkClickListener implements DialogInterface.OnClickListener {
    private RegisterPs4 registration;

    public RegistrationCompleteOkClickListener(RegisterPs4 registerPs4) {
        this.registration = registerPs4;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$asInterface.finishAfterRegistration(this.registration, dialogInterface);
    }
}

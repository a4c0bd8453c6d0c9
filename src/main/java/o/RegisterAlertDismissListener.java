/*
 * Whenever the attached dialog is dismissed, it calls RegisterPs4.enableRegisterButton for the
 * screen it was built with; the dialog is not passed on.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;

public final class RegisterAlertDismissListener implements DialogInterface.OnDismissListener {
    private RegisterPs4 registration;

    public RegisterAlertDismissListener(RegisterPs4 registerPs4) {
        this.registration = registerPs4;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        RegisterPs4.enableRegisterButton(this.registration);
    }
}

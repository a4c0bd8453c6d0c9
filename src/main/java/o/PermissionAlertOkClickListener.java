/*
 * Shared click handler whose private constructor leaves INSTANCE as the only instance, and which
 * hands the dialog to PermissionAlert.dismissDialog whichever button is pressed.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.PermissionAlert;

public final class PermissionAlertOkClickListener implements DialogInterface.OnClickListener {

    public static final PermissionAlertOkClickListener INSTANCE = new PermissionAlertOkClickListener();

    private PermissionAlertOkClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionAlert.dismissDialog(dialog);
    }

}

/*
 * Forwards the failure alert's OK click, with its dialog, to LoginFailedDialog.dismiss for the
 * activity captured at construction; which is ignored.
 */
package o;

import android.content.DialogInterface;

public final class LoginFailedOkClickListener implements DialogInterface.OnClickListener {
    private ActivityResultRegistry$1 activity;

    public LoginFailedOkClickListener(ActivityResultRegistry$1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginFailedDialog.dismiss(this.activity, dialog);
    }
}

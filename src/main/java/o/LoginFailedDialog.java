/*
 * Main-thread task that ends a failed login. It hides the shared progress dialog, unlocks
 * orientation, clears the touch-blocking window flag and shows a non-cancelable alert with the
 * given message. The alert's OK button goes through LoginFailedOkClickListener to dismiss, which
 * closes the alert and re-enables the login button.
 */
package o;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.R;

final class LoginFailedDialog extends setMessage implements syncState {
    private ActivityResultRegistry$1 activity;
    private String message;

    @Override
    public final Object invoke() {
        Dialog it = ActivityResultRegistry$1.getProgressDialog(this.activity);
        if (it != null) {
            // hide rather than dismiss keeps the dialog usable for the next attempt; finish is
            // what dismisses it.
            it.hide();
        }
        AppUtils.setOrientationLock((Activity) this.activity, false);
        // Clears the same value 16 that was set when the login started, so touch input works
        // again.
        this.activity.getWindow().clearFlags(16);
        AlertDialog.Builder connectAlert = new AlertDialog.Builder((Context) this.activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        connectAlert.setTitle((CharSequence) "Login Failed");
        connectAlert.setMessage((CharSequence) this.message);
        // Not cancelable, so OK is the only way out, and OK is what re-enables the login button.
        connectAlert.setCancelable(false);
        connectAlert.setPositiveButton("OK", new LoginFailedOkClickListener(this.activity));
        Dialog create = connectAlert.create();
        setButtonPanelLayoutHint.getDefaultImpl(create, "connectAlert.create()");
        create.show();
        return setCustomView.getDefaultImpl;
    }

    /**
     * A failure while dismissing the alert is logged, and the login button is re-enabled either
     * way.
     */
    public static void dismiss(ActivityResultRegistry$1 activity, DialogInterface dialogInterface) {
        setButtonPanelLayoutHint.asBinder(activity, "this$0");
        setButtonPanelLayoutHint.asBinder(dialogInterface, "dialogInterface");
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            AppLog.debug(e);
        }
        ((Button) activity.findViewById(R.id.button_do_login)).setEnabled(true);
    }

    LoginFailedDialog(ActivityResultRegistry$1 activity, String message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }
}

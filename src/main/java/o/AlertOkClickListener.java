package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.dismissAlert.
 */
public final class AlertOkClickListener implements DialogInterface.OnClickListener {
    public static final AlertOkClickListener INSTANCE = new AlertOkClickListener();

    private AlertOkClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any button of the dialog leads to dismissAlert.
        Ps4ViewActivity.dismissAlert(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;

/**
 * Stateless, so one shared INSTANCE serves every dialog. The button index is ignored.
 */
public final class PinRequiredOkClickListener implements DialogInterface.OnClickListener {
    public static final PinRequiredOkClickListener INSTANCE = new PinRequiredOkClickListener();

    private PinRequiredOkClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4.dismissPinRequired(dialogInterface);
    }
}

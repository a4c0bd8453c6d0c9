package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.declinePortMapping.
 */
public final class UpnpAlertNoClickListener implements DialogInterface.OnClickListener {
    /**
     * The private constructor keeps this the only instance. The listener has no state, so one
     * object serves every dialog.
     */
    public static final UpnpAlertNoClickListener INSTANCE = new UpnpAlertNoClickListener();

    private UpnpAlertNoClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.declinePortMapping(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * the settings fragment's onTransact.
 */
public final class SettingsAlertOkClickListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance serves every dialog because the listener holds no state. The
     * clicked button index is never looked at.
     */
    public static final SettingsAlertOkClickListener INSTANCE = new SettingsAlertOkClickListener();

    private SettingsAlertOkClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.SettingsFragment.dismissAlert(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Dismissal of a settings alert; with force set the activity restarts.
 */
public final class SettingsAlertDismissListener implements DialogInterface.OnDismissListener {
    private boolean force;
    private Ps4ViewActivity.SettingsFragment fragment;

    public SettingsAlertDismissListener(boolean force, Ps4ViewActivity.SettingsFragment fragment) {
        this.force = force;
        this.fragment = fragment;
    }

    /**
     * The force flag and fragment are the ones captured at construction. restartIfForced decides
     * whether the activity actually restarts.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Ps4ViewActivity.SettingsFragment.restartIfForced(this.force, this.fragment);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.SettingsFragment.
 */
public final class PolicyOkClickListener implements DialogInterface.OnClickListener {
    public static final PolicyOkClickListener INSTANCE = new PolicyOkClickListener();

    private PolicyOkClickListener() {
    }

    /**
     * The dialog goes to the static Ps4ViewActivity.asInterface. The button index is not used.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.asInterface(dialogInterface);
    }
}

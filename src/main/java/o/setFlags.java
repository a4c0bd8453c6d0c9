package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.SettingsFragment.
 */
public final class setFlags implements DialogInterface.OnClickListener {
    public static final setFlags asBinder = new setFlags();

    private setFlags() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.asInterface(dialogInterface);
    }
}

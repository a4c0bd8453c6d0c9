/*
 * Stateless dialog button handler, shared through INSTANCE, that forwards only the dialog to
 * SettingsFragment.getDefaultImpl; the button index is dropped.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class DefaultClickListener implements DialogInterface.OnClickListener {
    public static final DefaultClickListener INSTANCE = new DefaultClickListener();

    private DefaultClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.SettingsFragment.getDefaultImpl(dialogInterface);
    }
}

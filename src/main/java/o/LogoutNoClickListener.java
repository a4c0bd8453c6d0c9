/*
 * Stateless handler, shared through INSTANCE, that passes the clicked dialog to
 * SettingsFragment.cancelLogout; it ignores which button was pressed.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class LogoutNoClickListener implements DialogInterface.OnClickListener {
    public static final LogoutNoClickListener INSTANCE = new LogoutNoClickListener();

    private LogoutNoClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.SettingsFragment.cancelLogout(dialogInterface);
    }
}

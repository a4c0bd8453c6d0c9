package o;

import android.content.DialogInterface;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Yes button of the logout dialog.
 */
public final class LogoutYesClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity.SettingsFragment fragment;

    public LogoutYesClickListener(Ps4ViewActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The button index is ignored. logOut gets the fragment bound at construction and the clicked
     * dialog.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.SettingsFragment.logOut(this.fragment, dialogInterface);
    }
}

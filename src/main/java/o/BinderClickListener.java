package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class BinderClickListener implements DialogInterface.OnClickListener {
    public static final BinderClickListener INSTANCE = new BinderClickListener();

    private BinderClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.SettingsFragment.cancelLogout(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.declinePortMapping.
 */
public final class AttrRes implements DialogInterface.OnClickListener {
    public static final AttrRes asBinder = new AttrRes();

    private AttrRes() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.declinePortMapping(dialogInterface);
    }
}

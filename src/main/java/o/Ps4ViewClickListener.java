/*
 * Captures an activity, an Account and a name when built. On a dialog button click it passes all
 * three, plus the dialog, to Ps4ViewActivity.setDefaultImpl and drops the button index.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class Ps4ViewClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;
    private String name;
    private Account rawRes;

    public Ps4ViewClickListener(Ps4ViewActivity ps4ViewActivity, Account rawRes, String name) {
        this.activity = ps4ViewActivity;
        this.rawRes = rawRes;
        this.name = name;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.setDefaultImpl(this.activity, this.rawRes, this.name, dialogInterface);
    }
}

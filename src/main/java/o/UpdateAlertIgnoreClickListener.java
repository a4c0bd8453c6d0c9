package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Dialog button listener that forwards the click and its dialog to Ps4ViewActivity.ignoreUpdates
 * for the held activity.
 */
public final class UpdateAlertIgnoreClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;

    public UpdateAlertIgnoreClickListener(Ps4ViewActivity ps4ViewActivity) {
        this.activity = ps4ViewActivity;
    }

    /**
     * The button index is ignored. The dialog is passed on together with the activity given at
     * construction.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.ignoreUpdates(this.activity, dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Dialog button listener that passes the activity and the dialog to a static method on
 * Ps4ViewActivity; which button was pressed is ignored.
 */
public final class UpdateAlertOkClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;

    public UpdateAlertOkClickListener(Ps4ViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Opening the downloads page is left to the static method, which also receives the dialog.
        // Which button was pressed is not passed.
        Ps4ViewActivity.openDownloadsPage(this.activity, dialogInterface);
    }
}

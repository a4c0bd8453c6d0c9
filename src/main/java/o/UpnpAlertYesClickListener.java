package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Dialog button handler that passes the stored activity, target and dialog to
 * Ps4ViewActivity.startPortConfig. Which button was pressed is ignored.
 */
public final class UpnpAlertYesClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;
    /**
     * The target is fixed at construction and passed on unchanged, so each listener serves exactly
     * one target.
     */
    private String target;

    public UpnpAlertYesClickListener(Ps4ViewActivity activity, String target)
    {
        this.activity = activity;
        this.target = target;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Ps4ViewActivity.startPortConfig(this.activity, this.target, dialog);
    }
}

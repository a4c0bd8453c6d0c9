/*
 * Dialog button handler bound to one StreamActivity. Each click passes that activity and the
 * dialog to NoAccountAlert.dismissAndFinish and ignores the button index.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.NoAccountAlert;

public final class NoAccountOkClickListener implements DialogInterface.OnClickListener {
    private StreamActivity activity;

    public NoAccountOkClickListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        NoAccountAlert.dismissAndFinish(this.activity, dialogInterface);
    }
}

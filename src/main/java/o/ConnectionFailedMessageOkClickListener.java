/*
 * Dialog button handler that passes the clicked dialog and its StreamActivity to
 * ConnectionFailedMessageAlert.dismissAndFinish; the button index is never used.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.ConnectionFailedMessageAlert;

public final class ConnectionFailedMessageOkClickListener implements DialogInterface.OnClickListener {
    private StreamActivity activity;

    public ConnectionFailedMessageOkClickListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ConnectionFailedMessageAlert.dismissAndFinish(this.activity, dialogInterface);
    }
}

/*
 * Dialog button handler bound to one StreamActivity. On a click it passes the activity and the
 * dialog to ShowDecoderError.dismissAndFinish and drops the button index.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.ShowDecoderError;

public final class StreamViewModelClickListener implements DialogInterface.OnClickListener {
    private StreamActivity activity;

    public StreamViewModelClickListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ShowDecoderError.dismissAndFinish(this.activity, dialogInterface);
    }
}

/*
 * When its dialog is dismissed, it calls ShowRestModeDialog.enableInputAndFocus with the
 * StreamActivity and View captured at construction, whatever way the dialog was closed.
 */
package o;

import android.content.DialogInterface;
import android.view.View;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.ShowRestModeDialog;

public final class StreamDismissListener implements DialogInterface.OnDismissListener {
    private StreamActivity activity;
    private View view;

    public StreamDismissListener(StreamActivity streamActivity, View view) {
        this.activity = streamActivity;
        this.view = view;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        ShowRestModeDialog.enableInputAndFocus(this.activity, this.view);
    }
}

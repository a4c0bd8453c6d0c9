/*
 * When its dialog is dismissed, it calls ShowDecoderError.finishActivity for the StreamActivity
 * captured at construction; the dismissed dialog is not passed on.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.ShowDecoderError;

public final class StreamViewModelDismissListener implements DialogInterface.OnDismissListener {
    private StreamActivity activity;

    public StreamViewModelDismissListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        ShowDecoderError.finishActivity(this.activity);
    }
}

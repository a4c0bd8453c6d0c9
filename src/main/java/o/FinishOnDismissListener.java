/*
 * Each time the dialog it is attached to is dismissed, it calls VideoDecoderAlert.finishActivity
 * for the StreamActivity captured at construction; the dialog itself is not passed on.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.VideoDecoderAlert;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    private StreamActivity activity;

    public FinishOnDismissListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        VideoDecoderAlert.finishActivity(this.activity);
    }
}

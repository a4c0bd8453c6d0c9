package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.VideoDecoderAlert;

public final class StreamCancelDismissListener implements DialogInterface.OnDismissListener {
    private StreamActivity activity;

    public StreamCancelDismissListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        VideoDecoderAlert.finishActivity(this.activity);
    }
}

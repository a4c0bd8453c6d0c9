/*
 * Dialog button handler bound to one StreamActivity. A click hands the activity and the dialog to
 * VideoDecoderAlert.dismissAndFinish, without the button index.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.VideoDecoderAlert;

public final class VideoDecoderOkClickListener implements DialogInterface.OnClickListener {
    private StreamActivity activity;

    public VideoDecoderOkClickListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoDecoderAlert.dismissAndFinish(this.activity, dialogInterface);
    }
}

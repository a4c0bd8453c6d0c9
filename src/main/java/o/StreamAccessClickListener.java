package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.NoAccountAlert;

public final class StreamAccessClickListener implements DialogInterface.OnClickListener {
    private StreamActivity activity;

    public StreamAccessClickListener(StreamActivity streamActivity) {
        this.activity = streamActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        NoAccountAlert.dismissAndFinish(this.activity, dialogInterface);
    }
}

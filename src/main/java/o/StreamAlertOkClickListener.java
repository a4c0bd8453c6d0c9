package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;

/**
 * Singleton dialog click listener that passes the clicked dialog to StreamActivity.dismissSafely.
 */
public final class StreamAlertOkClickListener implements DialogInterface.OnClickListener {
    /**
     * One object is shared by every dialog that uses it, since it keeps no fields. The button
     * index is not passed on.
     */
    public static final StreamAlertOkClickListener INSTANCE = new StreamAlertOkClickListener();

    private StreamAlertOkClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        StreamActivity.dismissSafely(dialogInterface);
    }
}

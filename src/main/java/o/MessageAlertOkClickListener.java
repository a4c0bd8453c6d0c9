package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.dismissMessage.
 */
public final class MessageAlertOkClickListener implements DialogInterface.OnClickListener {
    public static final MessageAlertOkClickListener INSTANCE = new MessageAlertOkClickListener();

    private MessageAlertOkClickListener() {
    }

    /**
     * The button index is ignored, so the shared INSTANCE behaves the same on any button it is
     * attached to.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.dismissMessage(dialogInterface);
    }
}

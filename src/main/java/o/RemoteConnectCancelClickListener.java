package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.setInternalConnectionCallback.
 */
public final class RemoteConnectCancelClickListener implements DialogInterface.OnClickListener {
    public static final RemoteConnectCancelClickListener INSTANCE = new RemoteConnectCancelClickListener();

    private RemoteConnectCancelClickListener() {
    }

    /**
     * Only the clicked dialog is passed on. Since the button index is ignored, the shared INSTANCE
     * serves any dialog it is attached to.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.setInternalConnectionCallback(dialogInterface);
    }
}

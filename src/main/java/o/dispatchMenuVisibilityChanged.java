package o;

import android.content.DialogInterface;

public final class dispatchMenuVisibilityChanged implements DialogInterface.OnClickListener {
    /**
     * One shared instance with no state. onClick passes the dialog to AppUtils.dismissDialog
     * and ignores the button id.
     */
    public static final dispatchMenuVisibilityChanged onTransact = new dispatchMenuVisibilityChanged();

    public final void onClick(final DialogInterface dialog, int id) {
        AppUtils.dismissDialog(dialog);
    }

    private dispatchMenuVisibilityChanged() {
    }
}

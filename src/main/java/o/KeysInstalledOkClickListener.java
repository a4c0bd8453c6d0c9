package o;

import android.content.DialogInterface;

public final class KeysInstalledOkClickListener implements DialogInterface.OnClickListener {

    /**
     * Set once at construction and never changed, so every click passes the same callback.
     */
    private ActivityResultCallback callback;

    public KeysInstalledOkClickListener() {
    }

    /**
     * Without a callback, clicks pass a null callback on.
     */
    public KeysInstalledOkClickListener(ActivityResultCallback callback) {

        this.callback = callback;

    }

    @Override

    public final void onClick(DialogInterface dialogInterface, int which) {

        // The dialog that was clicked is passed on, and which button was pressed is ignored.
        ActivityResultCallback.onInstallMessageOk(callback, dialogInterface);

    }

}

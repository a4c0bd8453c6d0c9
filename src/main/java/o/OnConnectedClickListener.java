package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4$onConnected;

public final class OnConnectedClickListener implements DialogInterface.OnClickListener {
    public static final OnConnectedClickListener INSTANCE = new OnConnectedClickListener();

    private OnConnectedClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        RegisterPs4$onConnected.dismissFailure(dialogInterface);
    }
}

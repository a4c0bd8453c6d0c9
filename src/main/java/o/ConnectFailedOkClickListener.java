package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.ActivityViewModelLazyKt$viewModels$1.
 */
public final class ConnectFailedOkClickListener implements DialogInterface.OnClickListener {
    public static final ConnectFailedOkClickListener INSTANCE = new ConnectFailedOkClickListener();

    private ConnectFailedOkClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is dropped, so any button bound to this listener passes only the dialog
        // on.
        Ps4ViewActivity.ActivityViewModelLazyKt$viewModels$1(dialogInterface);
    }
}

package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless listener kept as a single shared instance; each click forwards the dialog to
 * Ps4ViewActivity.dismissInfoAlert.
 */
public final class InfoAlertOkClickListener implements DialogInterface.OnClickListener {
    public static final InfoAlertOkClickListener INSTANCE = new InfoAlertOkClickListener();

    private InfoAlertOkClickListener() {
    }

    /**
     * The button index is unused, so every button this listener is set on behaves the same.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.dismissInfoAlert(dialogInterface);
    }
}

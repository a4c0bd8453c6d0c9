package o;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Cancel button of the stream settings dialog; the clicked view is ignored.
 */
public final class StreamSettingsCancelClickListener implements View.OnClickListener {
    private AlertDialog dialog;

    public StreamSettingsCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog is the one given at construction. It is not derived from the clicked view.
     */
    @Override
    public final void onClick(View view) {
        Ps4ViewActivity.cancelStreamSettings(this.dialog);
    }
}

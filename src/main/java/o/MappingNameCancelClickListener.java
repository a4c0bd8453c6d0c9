package o;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * The clicked view is ignored; the stored dialog is handed to Ps4ViewActivity.cancelNewMapping.
 */
public final class MappingNameCancelClickListener implements View.OnClickListener {
    /**
     * Set only by the constructor. A listener made with a null dialog passes null on to
     * cancelNewMapping.
     */
    private AlertDialog dialog;

    public MappingNameCancelClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ps4ViewActivity.cancelNewMapping(this.dialog);
    }
}

/*
 * View click listener that forwards the dialog and activity captured at construction to
 * Ps4ViewActivity.onTransact.
 */
package o;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class ActivityResultContracts implements View.OnClickListener {
    private AlertDialog dialog;
    private Ps4ViewActivity activity;

    public ActivityResultContracts(AlertDialog dialog, Ps4ViewActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the pair captured at construction is used.
        Ps4ViewActivity.onTransact(this.dialog, this.activity);
    }
}

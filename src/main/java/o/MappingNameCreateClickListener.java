package o;

import android.view.View;
import android.widget.EditText;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click listener that hands its dialog, activity and text field to a static method on
 * Ps4ViewActivity.
 */
public final class MappingNameCreateClickListener implements View.OnClickListener {
    private androidx.appcompat.app.AlertDialog dialog;
    private Ps4ViewActivity activity;
    /**
     * The field is stored, not its text, so createMapping sees whatever name has been typed by
     * click time.
     */
    private EditText nameInput;

    /**
     * Parameter order matches the createMapping call: dialog, activity, field.
     */
    public MappingNameCreateClickListener(androidx.appcompat.app.AlertDialog dialog, Ps4ViewActivity activity, EditText nameInput) {
        this.dialog = dialog;
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same three objects captured at construction are forwarded on every click.
        Ps4ViewActivity.createMapping(this.dialog, this.activity, this.nameInput);
    }
}

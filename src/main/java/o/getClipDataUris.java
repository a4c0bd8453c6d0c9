package o;

import android.view.View;
import android.widget.EditText;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click listener that hands its dialog, activity and text field to a static method on
 * Ps4ViewActivity.
 */
public final class getClipDataUris implements View.OnClickListener {
    private androidx.appcompat.app.AlertDialog getDefaultImpl;
    private Ps4ViewActivity asInterface;
    private EditText onTransact;

    public getClipDataUris(androidx.appcompat.app.AlertDialog alertDialog, Ps4ViewActivity ps4ViewActivity, EditText editText) {
        this.getDefaultImpl = alertDialog;
        this.asInterface = ps4ViewActivity;
        this.onTransact = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same three objects captured at construction are forwarded on every click.
        Ps4ViewActivity.createMapping(this.getDefaultImpl, this.asInterface, this.onTransact);
    }
}

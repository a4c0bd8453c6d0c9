package o;

import android.content.DialogInterface;
import android.widget.EditText;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Cancel button of the internet address dialog.
 */
public final class RemoteAddressCancelClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;
    private EditText input;

    public RemoteAddressCancelClickListener(Ps4ViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    /**
     * The field is passed, not its text, so cancelRemoteAddress sees its current contents. The
     * button index is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.cancelRemoteAddress(this.activity, this.input, dialogInterface);
    }
}

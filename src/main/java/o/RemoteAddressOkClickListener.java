package o;

import android.content.DialogInterface;
import android.widget.EditText;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * OK button of the internet address dialog: hands the typed address and the console to the activity.
 */
public final class RemoteAddressOkClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;
    private EditText input;
    /**
     * Bound at construction. Each OK click passes this account with the field, whose text is read
     * then, to setDefaultImpl.
     */
    private Account account;

    public RemoteAddressOkClickListener(Ps4ViewActivity activity, EditText input, Account account) {
        this.activity = activity;
        this.input = input;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.setDefaultImpl(this.activity, this.input, this.account, dialogInterface);
    }
}

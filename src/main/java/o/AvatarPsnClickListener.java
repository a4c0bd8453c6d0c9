package o;

import android.content.DialogInterface;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * The picture dialog's web profile button.
 */
public final class AvatarPsnClickListener implements DialogInterface.OnClickListener {
    private Ps4ViewActivity activity;

    public AvatarPsnClickListener(Ps4ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Passes the activity stored at construction along with the dialog. The button index is
        // dropped.
        Ps4ViewActivity.openPsnAvatar(this.activity, dialogInterface);
    }
}

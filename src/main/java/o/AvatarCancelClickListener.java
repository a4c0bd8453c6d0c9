package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.cancelAvatar.
 */
public final class AvatarCancelClickListener implements DialogInterface.OnClickListener {
    public static final AvatarCancelClickListener INSTANCE = new AvatarCancelClickListener();

    private AvatarCancelClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is not passed on, so every button bound to this listener behaves the
        // same.
        Ps4ViewActivity.cancelAvatar(dialogInterface);
    }
}

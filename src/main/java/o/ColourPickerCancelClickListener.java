package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless singleton dialog listener. The button index is ignored.
 */
public final class ColourPickerCancelClickListener implements DialogInterface.OnClickListener {
    public static final ColourPickerCancelClickListener INSTANCE = new ColourPickerCancelClickListener();

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private ColourPickerCancelClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every button forwards the dialog itself to the same handler.
        Ps4ViewActivity.SettingsFragment.cancelColourPicker(dialogInterface);
    }
}

/*
 * Colour-picker confirm callback that hands the dialog and the chosen int to
 * SettingsFragment.saveOscColour for the fragment it was built with.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class ColourPickerOkClickListener implements reportFullyDrawn {
    private Ps4ViewActivity.SettingsFragment callback;

    public ColourPickerOkClickListener(Ps4ViewActivity.SettingsFragment callback) {
        this.callback = callback;
    }

    /**
     * The Integer array is ignored, and only the int argument reaches the save call.
     */
    public final void asInterface(DialogInterface dialogInterface, int i, Integer[] numArr) {
        Ps4ViewActivity.SettingsFragment.saveOscColour(this.callback, dialogInterface, i);
    }
}

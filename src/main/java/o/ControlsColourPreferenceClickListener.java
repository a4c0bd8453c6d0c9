package o;

import androidx.preference.Preference;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click on the settings preference customise_controls_colour.
 */
public final class ControlsColourPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private Ps4ViewActivity.SettingsFragment fragment;

    public ControlsColourPreferenceClickListener(Ps4ViewActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returns whatever onColourPickerClicked gives. For a preference click listener, true
        // marks the click as handled.
        return Ps4ViewActivity.SettingsFragment.onColourPickerClicked(this.fragment);
    }
}

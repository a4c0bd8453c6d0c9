package o;

import androidx.preference.Preference;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click on the settings preference customise_controls.
 */
public final class CustomiseControlsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private Ps4ViewActivity.SettingsFragment fragment;

    public CustomiseControlsPreferenceClickListener(Ps4ViewActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns whatever onControlsEditorClicked returns for the stored fragment; the clicked
     * preference itself is not passed on.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return Ps4ViewActivity.SettingsFragment.onControlsEditorClicked(this.fragment);
    }
}

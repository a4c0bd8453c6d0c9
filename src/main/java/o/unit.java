package o;

import androidx.preference.Preference;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click on the settings preference account_logout.
 */
public final class unit implements Preference.OnPreferenceClickListener {
    private Ps4ViewActivity.SettingsFragment fragment;

    public unit(Ps4ViewActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return Ps4ViewActivity.SettingsFragment.showLogoutPrompt(this.fragment);
    }
}

package o;

import androidx.preference.Preference;
import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click on the settings preference account_logout.
 */
public final class AccountLogoutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private Ps4ViewActivity.SettingsFragment fragment;

    public AccountLogoutPreferenceClickListener(Ps4ViewActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The result is whatever showLogoutPrompt returns. True tells the preference that the
        // click was handled.
        return Ps4ViewActivity.SettingsFragment.showLogoutPrompt(this.fragment);
    }
}

package o;

import android.view.View;

/**
 * The login screen's help link; hands on to ActivityResultRegistry$1.openLoginHelp.
 */
public final class LoginHelpClickListener implements View.OnClickListener {
    private final ActivityResultRegistry$1 activity;

    public LoginHelpClickListener(ActivityResultRegistry$1 activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is not used. Only the captured activity reaches openLoginHelp.
     */
    @Override
    public final void onClick(View view) {
        ActivityResultRegistry$1.openLoginHelp(activity);
    }
}

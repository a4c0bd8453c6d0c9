package o;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * CheckInstall's pre-check: the install source can only be checked when the store app is on the
 * device. Without it CheckInstall shows its override text.
 */
public final class StyleableRes {

    public final boolean setDefaultImpl(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

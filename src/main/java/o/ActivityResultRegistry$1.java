/*
 * Login screen. onCreate makes the login button enabled only while both the username and password
 * fields hold text, and makes the password field's Done key press that button. It also builds a
 * non-cancelable progress dialog and keeps it in progressDialog. getDefaultImpl starts a login: it
 * fails early when the license manager reports no DRM support, reports error code 0 when there is
 * no network, and otherwise locks the screen and hands the fields to a background LoginAttempt.
 * LoginAttempt then either finishes the activity or calls showLoginFailed. The LoginFailedDialog
 * that showLoginFailed posts undoes the screen locks, and finish dismisses and clears the dialog.
 */
package o;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvinor.repl4y.R;
import com.belvinor.repl4y.core.LicenseManager;

public final class ActivityResultRegistry$1 extends ActivityResultCaller {
    /**
     * Created in onCreate, shown when a login starts, hidden by LoginFailedDialog, and dismissed
     * then set to null in finish, so every reader checks it for null.
     */
    private Dialog progressDialog;

    /**
     * Static accessor that lets LoginFailedDialog, a separate class, reach the private progress
     * dialog.
     */
    public static final Dialog getProgressDialog(ActivityResultRegistry$1 activity) {
        return activity.progressDialog;
    }

    @Override
    public final void onCreate(Bundle data) {
        super.onCreate(data);
        setContentView(R.layout.activity_login);
        final EditText username = (EditText) findViewById(R.id.edit_license_username);
        final EditText password = (EditText) findViewById(R.id.edit_license_password);
        final Button loginButton = (Button) findViewById(R.id.button_do_login);
        final TextView forgotAccount = (TextView) findViewById(R.id.text_forgot_account);
        forgotAccount.setOnClickListener(new ForgotAccountClickListener(this));
        ((TextView) findViewById(R.id.text_login_help)).setOnClickListener(new LoginHelpClickListener(this));
        setButtonPanelLayoutHint.getDefaultImpl(username, "username");
        // Each field gets its own updater instance with the same rule, so an edit to either field
        // rechecks both; see LoginButtonUpdater.
        AppUtils.addTextChangeCallback(username, (setDrawerIndicatorEnabled) new LoginButtonUpdater(loginButton, username, password));
        setButtonPanelLayoutHint.getDefaultImpl(password, "");
        AppUtils.addTextChangeCallback(password, (setDrawerIndicatorEnabled) new LoginButtonUpdater2(loginButton, username, password));
        password.setOnEditorActionListener(new PasswordEditorActionListener(loginButton));
        loginButton.setOnClickListener(new LoginClickListener(password, this, loginButton, username, password));
        // Built once here and reused for every login attempt; each configuration step below is
        // null-checked on its own.
        Dialog dialog = new Dialog((Context) this);
        this.progressDialog = dialog;
        dialog.requestWindowFeature(1);
        Dialog dialog2 = this.progressDialog;
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
        Dialog dialog3 = this.progressDialog;
        if (dialog3 != null) {
            dialog3.setContentView(R.layout.progress);
        }
        Dialog dialog4 = this.progressDialog;
        if (dialog4 != null) {
            Window window = dialog4.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
        }
    }

    /**
     * Dismisses the progress dialog before finishing so it does not outlive the activity; a
     * failure while dismissing is only logged, and the field is cleared so later readers see null.
     */
    @Override
    public final void finish() {
        try {
            Dialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.debug(e);
        }
        this.progressDialog = null;
        super.finish();
    }

    /**
     * Opens the lost-password web page with an ACTION_VIEW intent; if startActivity throws, for
     * example because no app handles the link, the error is swallowed and nothing happens.
     */
    public static void openLostPasswordPage(ActivityResultRegistry$1 activity) {
        setButtonPanelLayoutHint.asBinder(activity, "this$0");
        Intent browseIntent = new Intent("android.intent.action.VIEW");
        browseIntent.setData(Uri.parse("https://publisher.example/my-account/lost-password/"));
        try {
            activity.startActivity(browseIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same as openLostPasswordPage but opens the login help page.
     */
    public static void openLoginHelp(ActivityResultRegistry$1 activity) {
        setButtonPanelLayoutHint.asBinder(activity, "this$0");
        Intent browseIntent = new Intent("android.intent.action.VIEW");
        browseIntent.setData(Uri.parse("https://publisher.example/repl4y-android/#login-2"));
        try {
            activity.startActivity(browseIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Returning false does not consume the editor action, so the field's default handling still
     * runs after the click.
     */
    public static boolean onPasswordEditorAction(Button loginButton, int id) {
        // 6 = EditorInfo.IME_ACTION_DONE
        if (id == 6) {
            loginButton.performClick();
        }
        return false;
    }

    /**
     * The DRM check comes first and needs no network. Only the later branches disable the login
     * button, so a missing-DRM failure leaves it enabled. On the network paths the button stays
     * disabled until the failure alert's OK re-enables it or the activity finishes.
     */
    public static void getDefaultImpl(final EditText view, final ActivityResultRegistry$1 activity, final Button loginButton, final EditText username, final EditText password) {
        setButtonPanelLayoutHint.asBinder(activity, "this$0");
        LicenseManager licenseManager = (LicenseManager) LicenseManager.asBinder.getDefaultImpl(view.getContext());
        if (!licenseManager.isDrmSupported()) {
            String reason = "REPL4Y is unable to login as this device appears to have no DRM support, this is usually due to incomplete unofficial ROMs. Install an official ROM and try again.";
            setButtonPanelLayoutHint.getDefaultImpl(reason, "getString(R.string.login_no_drm)");
            AppUtils.runOnMainThread((Activity) activity, (syncState) new LoginFailedDialog(activity, reason));
            return;
        }
        loginButton.setEnabled(false);
        Context applicationContext = activity.getApplicationContext();
        setButtonPanelLayoutHint.getDefaultImpl(applicationContext, "applicationContext");
        if (AppUtils.isNetworkConnected(applicationContext)) {
            // 16 = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, blocks input while the login runs
            activity.getWindow().setFlags(16, 16);
            // Touch blocking, orientation lock and the shown dialog are undone only by
            // LoginFailedDialog; on success the activity finishes instead.
            AppUtils.setOrientationLock((Activity) activity, true);
            Dialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            AppUtils.runInBackground((syncState) new LoginAttempt(view, username, password, activity));
            return;
        }
        Context applicationContext2 = activity.getApplicationContext();
        setButtonPanelLayoutHint.getDefaultImpl(applicationContext2, "applicationContext");
        showLoginFailed(activity, AppUtils.getLoginErrorMessage(applicationContext2, 0));
    }

    /**
     * Posts the failure alert to the main thread, because LoginAttempt calls this from the
     * background.
     */
    public static final void showLoginFailed(ActivityResultRegistry$1 activity, String message) {
        AppUtils.runOnMainThread((Activity) activity, (syncState) new LoginFailedDialog(activity, message));
    }
}

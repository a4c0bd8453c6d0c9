/*
 * Background task for one login. invoke gets the LicenseManager from the view's context and passes
 * it the current text of both fields. It then either finishes the activity or shows the error
 * message for the result code.
 */
package o;

import android.content.Context;
import android.widget.EditText;

import com.belvinor.repl4y.core.LicenseManager;

final class LoginAttempt extends setMessage implements syncState {
    private EditText view;
    private EditText usernameField;
    private EditText passwordField;
    private ActivityResultRegistry$1 activity;

    @Override
    public final Object invoke() {
        Context context = this.view.getContext();
        setButtonPanelLayoutHint.getDefaultImpl(context, "context");
        // The field text is read at run time, not captured when the task was built.
        int result = ((LicenseManager) LicenseManager.asBinder.getDefaultImpl(context)).login(this.usernameField.getText().toString(), this.passwordField.getText().toString());
        // Results 1 and 2 close the screen; any other result is shown as an error
        if (result == 1 || result == 2) {
            this.activity.finish();
        } else {
            ActivityResultRegistry$1 loginActivity = this.activity;
            Context applicationContext = loginActivity.getApplicationContext();
            setButtonPanelLayoutHint.getDefaultImpl(applicationContext, "applicationContext");
            // Any result other than 1 or 2 becomes a message via AppUtils.getLoginErrorMessage;
            // code 0 is also what ActivityResultRegistry$1 passes when there is no network.
            ActivityResultRegistry$1.showLoginFailed(loginActivity, AppUtils.getLoginErrorMessage(applicationContext, result));
        }
        return setCustomView.getDefaultImpl;
    }

    LoginAttempt(EditText view, EditText usernameField, EditText passwordField, ActivityResultRegistry$1 activity) {
        super(0);
        this.view = view;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.activity = activity;
    }
}

/*
 * Text-change callback that enables the login button only while both the username and password
 * fields are non-empty. The changed text it receives is passed to
 * setButtonPanelLayoutHint.asBinder and otherwise unused.
 */
package o;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

final class LoginButtonUpdater extends setMessage implements setDrawerIndicatorEnabled {
    private Button button;
    private EditText usernameField;
    private EditText passwordField;

    @Override
    public final Object invoke(Object obj) {
        setButtonPanelLayoutHint.asBinder((String) obj, "it");
        Button button2 = this.button;
        Editable text = this.usernameField.getText();
        setButtonPanelLayoutHint.getDefaultImpl(text, "username.text");
        // Example: username "a" with an empty password leaves z false and the button disabled. The
        // password is read only when the username is non-empty.
        boolean z = false;
        if (text.length() > 0) {
            Editable text2 = this.passwordField.getText();
            setButtonPanelLayoutHint.getDefaultImpl(text2, "password.text");
            if (text2.length() > 0) {
                z = true;
            }
        }
        button2.setEnabled(z);
        return setCustomView.getDefaultImpl;
    }

    LoginButtonUpdater(Button button, EditText usernameField, EditText passwordField) {
        super(1);
        this.button = button;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }
}

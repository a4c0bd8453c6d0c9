package o;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The login button's click listener; hands on to ActivityResultRegistry$1.getDefaultImpl.
 */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * The EditText objects are kept rather than their text, so getDefaultImpl reads the current
     * text when the button is clicked.
     */
    private final EditText view;
    private final ActivityResultRegistry$1 activity;
    private final Button loginButton;
    private final EditText username;
    private final EditText password;

    public LoginClickListener(EditText view, ActivityResultRegistry$1 activity, Button loginButton, EditText username, EditText password) {
        this.view = view;
        this.activity = activity;
        this.loginButton = loginButton;
        this.username = username;
        this.password = password;
    }

    /**
     * The clicked view v is not passed on. All five captured objects go in constructor order.
     */
    @Override
    public final void onClick(View v) {
        ActivityResultRegistry$1.getDefaultImpl(view, activity, loginButton, username, password);
    }
}

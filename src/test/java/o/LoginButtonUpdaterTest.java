package o;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login button is enabled only while both the username and the password hold text. */
@RunWith(RobolectricTestRunner.class)
public class LoginButtonUpdaterTest {
    @Test
    public void buttonFollowsBothFields() {
        Context context = RuntimeEnvironment.getApplication();
        Button button = new Button(context);
        EditText username = new EditText(context);
        EditText password = new EditText(context);
        setDrawerIndicatorEnabled onUsernameChanged = new LoginButtonUpdater(button, username, password);

        username.setText("player");
        button.setEnabled(true);
        onUsernameChanged.invoke("player");
        assertFalse(button.isEnabled());

        password.setText("secret");
        onUsernameChanged.invoke("player");
        assertTrue(button.isEnabled());

        username.setText("");
        onUsernameChanged.invoke("");
        assertFalse(button.isEnabled());
    }
}

/*
 * View click handler that calls RegisterPs4.register for the screen it was built with; the clicked
 * view is ignored.
 */
package o;

import android.view.View;

import com.belvinor.repl4y.RegisterPs4;

public final class RegisterButtonClickListener implements View.OnClickListener {
    private RegisterPs4 registration;

    public RegisterButtonClickListener(RegisterPs4 registerPs4) {
        this.registration = registerPs4;
    }

    public final void onClick(View view) {
        RegisterPs4.register(this.registration);
    }
}

/*
 * Click callback that keeps the RegisterPs4 given at construction and, on any click, calls the
 * static RegisterPs4.showHelp with it; the clicked view is ignored.
 */
package o;

import android.view.View;

import com.belvinor.repl4y.RegisterPs4;

public final class RegisterHelpClickListener implements View.OnClickListener {
    private RegisterPs4 registerPs4;

    public RegisterHelpClickListener(RegisterPs4 registerPs4) {
        this.registerPs4 = registerPs4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterPs4.showHelp(this.registerPs4);
    }
}

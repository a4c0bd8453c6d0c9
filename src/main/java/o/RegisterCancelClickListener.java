package o;

import android.view.View;

import com.belvinor.repl4y.RegisterPs4;

/**
 * The clicked view is ignored; the stored RegisterPs4 goes to its static onCancelClicked.
 */
public final class RegisterCancelClickListener implements View.OnClickListener {
    /**
     * Set once. A listener built with null passes null on to onCancelClicked.
     */
    private RegisterPs4 registerPs4;

    public RegisterCancelClickListener(RegisterPs4 registerPs4) {
        this.registerPs4 = registerPs4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterPs4.onCancelClicked(this.registerPs4);
    }
}

package o;

import android.view.View;

public final class ForgotAccountClickListener implements View.OnClickListener {
    private ActivityResultRegistry$1 registry;

    /**
     * The registry is fixed at construction, so every click passes the same one.
     */
    public ForgotAccountClickListener(ActivityResultRegistry$1 registry)
    {
        this.registry = registry;
    }

    @Override
    public final void onClick(View view)
    {
        // Forwards the click to ActivityResultRegistry$1.openLostPasswordPage with the stored registry.
        // The clicked view is unused.
        ActivityResultRegistry$1.openLostPasswordPage(registry);
    }
}

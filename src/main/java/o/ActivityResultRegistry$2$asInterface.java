package o;

import android.view.View;
import android.widget.ImageButton;

/**
 * Fades the menu button and oscGroup to transparent over 2000 ms each. A null view is reported
 * under its name before use.
 */
final class ActivityResultRegistry$2$asInterface extends setMessage implements syncState {
    private ActivityResultRegistry$2 owner;

    @Override
    public final Object invoke() {
        if (ActivityResultRegistry$2.asBinder(this.owner) == null) {
            setButtonPanelLayoutHint.setDefaultImpl("menuButton");
        }
        ActivityResultRegistry$2.asBinder(this.owner).animate().alpha(0.0f).setDuration(2000);
        if (ActivityResultRegistry$2.ActivityViewModelLazyKt(this.owner) == null) {
            setButtonPanelLayoutHint.setDefaultImpl("oscGroup");
        }
        ActivityResultRegistry$2.ActivityViewModelLazyKt(this.owner).animate().alpha(0.0f).setDuration(2000);
        return setCustomView.getDefaultImpl;
    }

    ActivityResultRegistry$2$asInterface(ActivityResultRegistry$2 owner) {
        super(0);
        this.owner = owner;
    }
}

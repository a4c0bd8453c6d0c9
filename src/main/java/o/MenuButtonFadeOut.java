/*
 * Fades the fragment's menu button and on-screen control group to fully transparent over 2000 ms
 * each. Both animations start together, and only alpha changes.
 */
package o;

import android.view.View;
import android.widget.ImageButton;

final class MenuButtonFadeOut extends setMessage implements syncState {
    private OnScreenGamepadFragment owner;

    @Override
    public final Object invoke() {
        // A null view is reported through setButtonPanelLayoutHint.setDefaultImpl with the field
        // name before animate is called on it.
        if (OnScreenGamepadFragment.getMenuButton(this.owner) == null) {
            setButtonPanelLayoutHint.setDefaultImpl("menuButton");
        }
        OnScreenGamepadFragment.getMenuButton(this.owner).animate().alpha(0.0f).setDuration(2000);
        if (OnScreenGamepadFragment.getOscGroup(this.owner) == null) {
            setButtonPanelLayoutHint.setDefaultImpl("oscGroup");
        }
        OnScreenGamepadFragment.getOscGroup(this.owner).animate().alpha(0.0f).setDuration(2000);
        return setCustomView.getDefaultImpl;
    }

    MenuButtonFadeOut(OnScreenGamepadFragment owner) {
        super(0);
        this.owner = owner;
    }
}

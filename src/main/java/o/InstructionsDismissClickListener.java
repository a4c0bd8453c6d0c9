/*
 * Click listener that passes its stored frame layout to ControlsLayoutActivity.hideOverlay on each
 * click; the no-argument constructor leaves the frame null.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

public final class InstructionsDismissClickListener implements View.OnClickListener {

    private FrameLayout frame;

    public InstructionsDismissClickListener() {
    }

    public InstructionsDismissClickListener(FrameLayout frameLayout) {
        this.frame = frameLayout;
    }

    public final void onClick(View view) {
        ControlsLayoutActivity.hideOverlay(this.frame);
    }
}

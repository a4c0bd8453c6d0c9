package o;

import com.belvinor.repl4y.R;
import com.belvinor.repl4y.controls.InputMapping;

import java.util.ArrayList;

/**
 * Touchpad gestures mapped to buttons; the group shows one child row per button.
 */
public final class TouchpadMapping extends InputMapping {
    public static final String KEY_TYPE = "TOUCHPAD";

    public ArrayList<Integer> buttons = new ArrayList<>(0);

    /**
     * The count is the size of buttons, so an empty list gives zero child rows.
     */
    public final int mappingCount() { return buttons.size(); }

    @Override
    public final int getIcon() { return R.drawable.ic_gamepad_touchpad; }
}

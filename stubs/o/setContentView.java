package o;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the outside colour picker library's dialog builder (JitPack only, not served
 * here): a dialog holding the colour wheel and, when asked, the lightness and alpha sliders.
 */
public final class setContentView {
    /** The dialog being built. */
    public final AlertDialog.Builder asInterface;
    /** The colours the wheel starts from; the first set one is shown. */
    public final Integer[] getDefaultImpl = new Integer[5];
    /** The colour wheel. */
    public final ColorWheelView asBinder;
    /** The column holding the wheel and the sliders. */
    public final LinearLayout setInternalConnectionCallback;
    /** Whether the lightness slider, the alpha slider and the borders are shown. */
    public boolean onConnectionFailed = true;
    public boolean onTransact = true;
    public boolean onConnected = true;
    public ComponentActivity$3 ActivityViewModelLazyKt;
    public onStateChanged setDefaultImpl;

    public setContentView(Context context) {
        asInterface = new AlertDialog.Builder(context);
        setInternalConnectionCallback = new LinearLayout(context);
        setInternalConnectionCallback.setOrientation(LinearLayout.VERTICAL);
        asBinder = new ColorWheelView(context);
        int side = (int) (240 * context.getResources().getDisplayMetrics().density);
        setInternalConnectionCallback.addView(asBinder, new LinearLayout.LayoutParams(-1, side));
        asInterface.setView(setInternalConnectionCallback);
    }

    /** Index of the first set colour, 0 when none is. */
    public static Integer asInterface(Integer[] colors) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) return i;
        }
        return 0;
    }

    /** The first set colour, white when none is. */
    public static int getDefaultImpl(Integer[] colors) {
        Integer color = colors[asInterface(colors)];
        return color != null ? color : Color.WHITE;
    }
}

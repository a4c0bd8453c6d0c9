/*
 * Holds an activity and an unlock product id. When onTransact receives a
 * getOnBackPressedDispatcher value, it forwards all three to a static asInterface method resolved
 * by reflection. Errors from that method surface unchanged through cause unwrapping and
 * sneakyThrow.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

public final class RequiresOptIn$Level implements ensureViewModelStore {

    private onActivityResult activity;

    private String unlockId;

    public RequiresOptIn$Level(onActivityResult activity, String unlockId){
        super();
        this.activity = activity;
        this.unlockId = unlockId;
    }

    public final void onTransact(getOnBackPressedDispatcher bp) {
        try {
            // static call resolved reflectively at runtime
            try {
                // The array is filled from the end, but each slot matches the parameter order
                // given to getMethod: the activity's resolved type, String, then
                // getOnBackPressedDispatcher.
                Object[] args = new Object[3];
                args[2] = bp;
                args[1] = this.unlockId;
                args[0] = this.activity;
                ((Class) BinderThread.getDefaultImpl(49 - Color.red(0),
                        17 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 47520)))
                        .getMethod("asInterface",
                        (Class) BinderThread.getDefaultImpl((ViewConfiguration.getWindowTouchSlop() >> 8) + 49,
                        Color.argb(0, 0, 0, 0) + 17, (char) (View.MeasureSpec.getMode(0) + 47520)), String.class,
                        getOnBackPressedDispatcher.class).invoke(null, args);
            } catch (Throwable e) {
                // An InvocationTargetException is replaced by its cause, so callers see the target
                // method's own exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is rethrown with no checked declaration.
        throw (T) thrown;
    }

}

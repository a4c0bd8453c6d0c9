/*
 * Handles two billing client callbacks for an activity. When a result's asBinder field is zero, it
 * passes the activity and the "repl4y_ps5_unlock" product id to a static onTransact method found
 * by reflection. On disconnect it logs an error, obtains an enforcement helper by another
 * reflective static call, and calls that helper's asBinder method. Both paths rethrow any failure
 * unchecked.
 */
package o;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class BillingClientListener implements getSavedStateRegistry {

    private onActivityResult activity;

    public BillingClientListener(onActivityResult activity){
        super();
        this.activity = activity;
    }

    public final void setDefaultImpl(getOnBackPressedDispatcher billingResult) {
        try {
            setButtonPanelLayoutHint.asBinder((Object)billingResult, "billingResult");

            // Any nonzero value in the result's asBinder field skips the reflective call, so that
            // result has no further effect.
            if ((long)billingResult.asBinder == 0L) {
                onActivityResult activity = this.activity;
                // static call resolved reflectively at runtime
                try {
                    Object[] args = new Object[2];
                    args[1] = "repl4y_ps5_unlock";
                    // The argument order matches the parameter types given to getMethod below: the
                    // activity's resolved type first, then String.
                    args[0] = activity;
                    int classArg = (ViewConfiguration.getEdgeSlop() >> 16) + 49;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) BinderThread.getDefaultImpl(classArg,
                            18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 47520)))
                            .getMethod("onTransact",
                            (Class) BinderThread.getDefaultImpl(KeyEvent.keyCodeFromString("") + 49,
                            TextUtils.indexOf("", '0', 0, 0) + 18, (char) (47519 - TextUtils.lastIndexOf("", '0', 0))),
                            String.class).invoke(null, args);
                } catch (Throwable e) {
                    // A failure inside the invoked method arrives wrapped in
                    // InvocationTargetException, so its cause is rethrown to surface the original
                    // error. Lookup errors without a cause, such as a missing method, are rethrown
                    // as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    public final void asInterface() {
        try {
            // Logging comes before the reflective lookup, so the message is written even if the
            // lookup then fails.
            AppLog.error("Billing client Disconnected");
            onActivityResult activity = this.activity;
            enforcement billingHelper;
            // static call resolved reflectively at runtime
            try {
                Object[] args = {activity};
                int classArg = View.resolveSizeAndState(0, 0, 0) + 49;
                float complexToFloat = TypedValue.complexToFloat(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                billingHelper = (enforcement) ((Class) BinderThread.getDefaultImpl(classArg,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 17,
                        (char) (47521 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                        .getMethod("asInterface",
                        (Class) BinderThread.getDefaultImpl(49 - View.combineMeasuredStates(0, 0),
                        17 - View.combineMeasuredStates(0, 0), (char) (47520 - (android.os.Process.myTid() >> 16))))
                        .invoke(null, args);
            } catch (Throwable e) {
                // As above, the cause is unwrapped so the invoked method's own exception reaches
                // the caller.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // invoke returns the static method's result, which is cast to enforcement above. Apart
            // from logging, this asBinder call is the only action taken on disconnect.
            billingHelper.asBinder();
        } catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throwing through T lets checked exceptions from reflection leave methods that declare
        // none.
        throw (T) thrown;
    }
}

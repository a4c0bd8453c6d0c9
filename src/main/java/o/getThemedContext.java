/*
 * Static gateway to one getNavigationMode instance. The anonymous hide holder receives it through
 * setDefaultImpl and keeps the first non-null one it is given. Every public query first calls
 * onTransact(). That call waits until none of the holder's pending entries are alive, and the
 * query returns false if no mode arrived; otherwise it forwards to the mode. Overloads without a
 * code argument pass the fixed 9295 and, where a flag exists, false. Overloads with a code
 * argument pass that code and true.
 */
package o;

import java.util.Iterator;

public final class getThemedContext {
    private static getNavigationMode mode;
    private static final hide holder = new hide() {
        @Override // o.hide
        public final void setDefaultImpl(getNavigationMode aidlinterface) {
            // Locking on holder stops two concurrent deliveries from both seeing mode as null.
            // Only the first assignment stays.
            synchronized (getThemedContext.holder) {
                if (getThemedContext.mode == null) {
                    getThemedContext.mode = aidlinterface;
                }
            }
        }
    };

    public static boolean asBinder() {
        if (!onTransact()) {
            return false;
        }
        return mode.onTransact(9295, false);
    }

    public static boolean getDefaultImpl(int i) {
        if (!onTransact()) {
            return false;
        }
        return mode.onTransact(i, true);
    }

    public static boolean setDefaultImpl() {
        if (!onTransact()) {
            return false;
        }
        return mode.setDefaultImpl(9295);
    }

    public static boolean onTransact(int i) {
        if (!onTransact()) {
            return false;
        }
        return mode.setDefaultImpl(i);
    }

    public static boolean asBinder(String str) {
        if (!onTransact()) {
            return false;
        }
        return mode.asInterface(9295, false, str);
    }

    public static boolean setDefaultImpl(int i, String str) {
        if (!onTransact()) {
            return false;
        }
        return mode.asInterface(i, true, str);
    }

    /* Waits until no pending binder thread is alive, then reports whether a mode was delivered. */
    public static boolean onTransact() {
        while (true) {
            boolean z = true;
            Iterator<hide.asBinder> it = holder.setDefaultImpl.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                // Any live entry leaves z true, so the outer loop sleeps 1 ms and scans the whole
                // set again.
                if (it.next().isAlive()) {
                    break;
                }
            }
            if (!z) {
                return mode == null ? false : true;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException unused) {
            }
        }
    }
}

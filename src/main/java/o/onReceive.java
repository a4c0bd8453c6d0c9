package o;

import android.util.Log;

/**
 * The app log. Messages go to the tree set by MainApplication (WorkerThread, which writes
 * filesDir/applog.txt); before one is set they are dropped.
 */
public final class onReceive {
    private static volatile getDefaultImpl tree;

    private onReceive() {
    }

    public static void setCallback(getDefaultImpl logTree) {
        tree = logTree;
    }

    public static void onTransact(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void onTransact(Throwable t) {
        log(Log.DEBUG, t);
    }

    public static void setDefaultImpl(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void setDefaultImpl(Throwable t) {
        log(Log.INFO, t);
    }

    public static void asInterface(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    public static void asBinder(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    private static void log(int priority, Throwable t) {
        log(priority, "%s", Log.getStackTraceString(t));
    }

    private static void log(int priority, String message, Object... args) {
        getDefaultImpl logTree = tree;
        if (logTree != null) {
            logTree.setDefaultImpl(priority, "", args.length == 0 ? message : String.format(message, args));
        }
    }

    /** A log destination; each message arrives already formatted. */
    public abstract static class getDefaultImpl {
        public abstract void setDefaultImpl(int priority, String tag, String message);
    }
}

package o;

import android.util.Log;

/**
 * The app log. Messages go to the tree set by MainApplication (FileLoggingTree, which writes
 * filesDir/applog.txt); before one is set they are dropped.
 */
public final class AppLog {
    /**
     * Volatile, so a tree set on one thread is seen by loggers on other threads.
     */
    private static volatile Tree tree;

    private AppLog() {
    }

    public static void setCallback(Tree logTree) {
        tree = logTree;
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void debug(Throwable t) {
        log(Log.DEBUG, t);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void info(Throwable t) {
        log(Log.INFO, t);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    public static void verbose(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    private static void log(int priority, Throwable t) {
        // The stack trace is an argument to "%s", so a '%' in it is never read as a format.
        log(priority, "%s", Log.getStackTraceString(t));
    }

    private static void log(int priority, String message, Object... args) {
        // Read once, so a concurrent setCallback cannot change the tree between the check and the
        // call.
        Tree logTree = tree;
        if (logTree != null) {
            // With no args the message is not formatted, so a lone '%' in it cannot throw. The tag
            // is always empty.
            logTree.log(priority, "", args.length == 0 ? message : String.format(message, args));
        }
    }

    /** A log destination; each message arrives already formatted. */
    public abstract static class Tree {
        public abstract void log(int priority, String tag, String message);
    }
}

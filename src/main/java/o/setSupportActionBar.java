/*
 * Loads every setSupportProgressBarIndeterminateVisibility implementation once, when the class is
 * initialized, then sends any exception passed to asInterface on to the current thread's
 * uncaught-exception handler.
 */
package o;

import java.util.List;
import java.util.ServiceLoader;

public final class setSupportActionBar {

    private static final List<setSupportProgressBarIndeterminateVisibility> handlers;

    static {
        // The interface's own class loader is used for the lookup, so implementations must be
        // visible to that loader rather than to the thread's context loader.
        Iterable<setSupportProgressBarIndeterminateVisibility> serviceLoader = ServiceLoader.load(setSupportProgressBarIndeterminateVisibility.class, setSupportProgressBarIndeterminateVisibility.class.getClassLoader());
        handlers = setOnDismissListener.asBinder(setOnDismissListener.getDefaultImpl(serviceLoader.iterator()));
    }

    public static final void asInterface(Throwable exception) {
        Iterable<setSupportProgressBarIndeterminateVisibility> iterable = handlers;
        for (setSupportProgressBarIndeterminateVisibility handler : iterable) {
        }
        // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler is
        // set, so a live thread always yields a handler here.
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}

package o;

/**
 * A task that an event loop runs (applyDayNightToActiveDelegates runs the queued ones).
 */
public abstract class supportShouldUpRecreateTask<T> implements Runnable {
}

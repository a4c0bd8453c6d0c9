package o;

/**
 * An event loop bound to a thread (onPanelClosed gives it): onTransact is that thread.
 */
public abstract class isCompatVectorFromResourcesEnabled extends applyDayNightToActiveDelegates {
    /**
     * The thread the loop runs on, as supplied by the subclass.
     */
    protected abstract Thread onTransact();
}

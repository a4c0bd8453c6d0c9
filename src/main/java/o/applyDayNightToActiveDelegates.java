/*
 * Base class for an object that keeps a use count and an optional queue of runnable tasks.
 * Subclasses can override the hook that runs when the count falls to zero or below.
 */
package o;

public abstract class applyDayNightToActiveDelegates extends setSupportProgressBarIndeterminate {
    /**
     * When this flag is set, releasing the last use calls ActivityViewModelLazyKt.
     */
    public boolean asBinder;
    /**
     * Use count, kept in steps of 2^32, the same step that asBinder(boolean) returns.
     */
    public long asInterface;
    /**
     * The task queue, and a null queue is treated the same as an empty one.
     */
    public initWindowDecorActionBar<supportShouldUpRecreateTask<?>> getDefaultImpl;

    // 0 while queued tasks are waiting, otherwise Long.MAX_VALUE.
    protected long asBinder() {
        initWindowDecorActionBar queue = this.getDefaultImpl;
        // A queue whose asBinder and setDefaultImpl fields are equal counts as empty, which is the
        // same test setDefaultImpl() uses.
        return (queue == null || queue.asBinder == queue.setDefaultImpl) ? Long.MAX_VALUE : 0L;
    }

    public final boolean onConnectionFailed() {
        supportShouldUpRecreateTask task;
        initWindowDecorActionBar queue = this.getDefaultImpl;
        // Runs at most one dequeued task per call.
        if (queue == null || (task = (supportShouldUpRecreateTask) queue.setDefaultImpl()) == null) {
            return false;
        }
        task.run();
        return true;
    }

    // Drops the use count by one step and calls the hook once no uses remain.
    public final void getDefaultImpl() {
        // 4294967296 is 2^32, so each call lowers the count by exactly one step.
        this.asInterface -= 4294967296L;
        if (this.asInterface > 0L) {
            return;
        }
        setTheme.asBinder();
        if (this.asBinder) {
            ActivityViewModelLazyKt();
        }
    }

    protected boolean setDefaultImpl() {
        initWindowDecorActionBar queue = this.getDefaultImpl;
        return queue == null || queue.asBinder == queue.setDefaultImpl;
    }

    public long asInterface() {
        supportShouldUpRecreateTask task;
        boolean ran;
        initWindowDecorActionBar queue = this.getDefaultImpl;
        if (queue == null || (task = (supportShouldUpRecreateTask) queue.setDefaultImpl()) == null) {
            ran = false;
        } else {
            task.run();
            ran = true;
        }
        if (ran) {
            return 0L;
        }
        return Long.MAX_VALUE;
    }

    public static long asBinder(boolean z) {
        return 4294967296L;
    }

    protected void ActivityViewModelLazyKt() {
    }
}

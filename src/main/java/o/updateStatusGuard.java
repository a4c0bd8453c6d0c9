/*
 * Wraps a Runnable as a task of the superclass type, passing a long and an AppCompatDelegateImpl$1
 * to super. Running it runs the wrapped task and then always calls
 * onConnectionFailed.setDefaultImpl.
 */
package o;

public final class updateStatusGuard extends startSupportActionModeFromWindow {
    private Runnable task;

    public updateStatusGuard(Runnable runnable, long j, AppCompatDelegateImpl$1 appCompatDelegateImpl$1) {
        super(j, appCompatDelegateImpl$1);
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } finally {
            // In a finally block, so it runs whether the task returns or throws; any exception
            // still propagates afterwards.
            onConnectionFailed.setDefaultImpl();
        }
    }

    @Override
    public final String toString() {
        // Builds text like Task[Name@hexhash, a, b]: the task's simple class name, its identity
        // hash in hex, then the inherited fields ActivityViewModelLazyKt and onConnectionFailed.
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        sb.append(this.task.getClass().getSimpleName());
        sb.append('@');
        sb.append(Integer.toHexString(System.identityHashCode(this.task)));
        sb.append(", ");
        sb.append(this.ActivityViewModelLazyKt);
        sb.append(", ");
        sb.append(this.onConnectionFailed);
        sb.append(']');
        return sb.toString();
    }
}

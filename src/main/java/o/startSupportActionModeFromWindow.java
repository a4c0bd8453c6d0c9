package o;

/**
 * A scheduled task (updateStatusGuard): when it was submitted (ActivityViewModelLazyKt, in
 * nanoseconds) and what it runs under (onConnectionFailed).
 */
public abstract class startSupportActionModeFromWindow implements Runnable {
    /**
     * A System.nanoTime reading; only the difference between two readings has meaning.
     */
    public long ActivityViewModelLazyKt;
    public AppCompatDelegateImpl$1 onConnectionFailed;

    public startSupportActionModeFromWindow(long submissionTime, AppCompatDelegateImpl$1 taskContext) {
        this.ActivityViewModelLazyKt = submissionTime;
        this.onConnectionFailed = taskContext;
    }
}

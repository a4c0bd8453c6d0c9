package o;

/**
 * A continuation that keeps the one it completes into (getCompletion). getContext and
 * resumeWith are left to its subclasses.
 */
public abstract class onTabSelected implements getTag<Object> {
    private final getTag<Object> completion;

    public onTabSelected(getTag<Object> completion) {
        // Stored as given. getCompletion returns the same reference, including null.
        this.completion = completion;
    }

    public final getTag<Object> getCompletion() {
        return completion;
    }
}

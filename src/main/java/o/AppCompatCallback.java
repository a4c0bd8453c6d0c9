package o;

/**
 * Resumes a continuation with a result (there is no dispatcher here, so on the calling thread).
 */
public final class AppCompatCallback {
    private AppCompatCallback() {
    }

    /**
     * The result goes to resumeWith unchanged, whether it holds a value or a failure.
     */
    public static <T> void onTransact(getTag<T> continuation, Object result) {
        continuation.resumeWith(result);
    }
}

package o;

/**
 * Adds a suppressed exception to its cause: kotlin.ExceptionsKt.addSuppressed. ThrowableSuppressor
 * overrides it.
 */
public class setPosition {
    /**
     * exception is recorded on cause; neither of them is thrown here.
     */
    public void onTransact(Throwable cause, Throwable exception) {
        kotlin.ExceptionsKt.addSuppressed(cause, exception);
    }
}

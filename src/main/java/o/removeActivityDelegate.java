package o;

/**
 * A handle whose setDefaultImpl releases what it holds (a disposable handle).
 */
public interface removeActivityDelegate {
    /**
     * Releases what the handle holds, and it is the handle's only operation.
     */
    void setDefaultImpl();
}

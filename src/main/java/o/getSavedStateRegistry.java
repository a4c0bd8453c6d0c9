package o;

/**
 * Told about the billing client's connection: setDefaultImpl when setup finishes, with its
 * result, and asInterface when the client disconnects.
 */
public interface getSavedStateRegistry {
    /**
     * A nonzero response code here means the setup did not succeed.
     */
    void setDefaultImpl(getOnBackPressedDispatcher billingResult);

    void asInterface();
}

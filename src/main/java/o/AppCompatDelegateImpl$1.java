package o;

/**
 * What a scheduled task runs under: asInterface is its mode (1 = blocking), setDefaultImpl is
 * called once the task has run (shouldAnimateActionModeView is the one that does nothing).
 */
public interface AppCompatDelegateImpl$1 {
    /**
     * 1 marks a blocking task.
     */
    int asInterface();

    void setDefaultImpl();
}

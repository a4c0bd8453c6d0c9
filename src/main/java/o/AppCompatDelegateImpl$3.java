package o;

import java.io.IOException;

/**
 * A timeout that acts when it runs out (createConfigurationContext closes its socket):
 * timedOut is called then, and newTimeoutException makes the exception a timed-out operation
 * throws.
 */
public abstract class AppCompatDelegateImpl$3 {
    protected abstract IOException newTimeoutException(IOException cause);

    /**
     * Called once the deadline passes, to break the blocked operation.
     */
    protected abstract void timedOut();
}

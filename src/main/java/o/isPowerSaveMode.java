package o;

import java.io.InterruptedIOException;

/**
 * How long a source or sink may wait (okio's Timeout; none sets a deadline here):
 * throwIfReached throws once the thread is interrupted.
 */
public class isPowerSaveMode {
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            // Thread.interrupted clears the flag, so the flag is set again before throwing.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }
}

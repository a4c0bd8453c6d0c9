/*
 * Byte sink contract: write takes byteCount bytes from an AppCompatDelegateImpl$2 source, and the
 * sink has flush and a timeout accessor.
 */
package o;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface onPrepareActionMode extends Closeable, Flushable {
    /**
     * Redeclared without throws IOException, so callers of close need not catch it.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush() throws IOException;

    isPowerSaveMode timeout();

    void write(AppCompatDelegateImpl$2 source, long byteCount);
}

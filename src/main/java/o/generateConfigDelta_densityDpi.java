/*
 * Closeable source: read takes a sink and a count and returns a long, and timeout exposes an
 * isPowerSaveMode.
 */
package o;

import java.io.Closeable;
import java.io.IOException;

public interface generateConfigDelta_densityDpi extends Closeable {
    @Override
    void close() throws IOException;

    long read(AppCompatDelegateImpl$2 sink, long byteCount);

    isPowerSaveMode timeout();
}

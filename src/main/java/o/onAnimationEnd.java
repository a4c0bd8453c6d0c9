/*
 * Adapts an InputStream into a source that appends bytes directly into segments owned by the sink.
 * Each read checks the timeout first, then fills at most the free room in one segment, so a single
 * call never crosses a segment boundary. Checked IOExceptions are rethrown unchanged without a
 * throws clause, and some AssertionErrors are wrapped as IOException. Closing closes the wrapped
 * stream.
 */
package o;

import java.io.IOException;
import java.io.InputStream;

final class onAnimationEnd implements generateConfigDelta_densityDpi {
    private final InputStream input;
    private final isPowerSaveMode timeout;

    public onAnimationEnd(InputStream input, isPowerSaveMode timeout) {
        setButtonPanelLayoutHint.asBinder(input, "input");
        setButtonPanelLayoutHint.asBinder(timeout, "timeout");
        this.input = input;
        this.timeout = timeout;
    }

    public final long read(AppCompatDelegateImpl$2 sink, long byteCount) {
        setButtonPanelLayoutHint.asBinder(sink, "sink");
        // A zero request returns before the timeout check and without touching the stream.
        if (byteCount == 0) {
            return 0;
        }
        if (byteCount >= 0) {
            try {
                this.timeout.throwIfReached();
                onDestroyActionMode segment = sink.asInterface(1);
                // Room is 8192 minus the segment's write index; with the write index at 8000 and
                // 1000 requested, at most 192 bytes are read.
                int min = (int) Math.min(byteCount, (long) (8192 - segment.asBinder));
                int read = this.input.read(segment.setDefaultImpl, segment.asBinder, min);
                if (read == -1) {
                    // When the segment holds data, -1 is returned and the segment stays in the
                    // sink.
                    if (segment.onTransact != segment.asBinder) {
                        return -1;
                    }
                    // An empty segment is handed back through these two calls before -1 is
                    // returned.
                    sink.getDefaultImpl = segment.setDefaultImpl();
                    AppCompatDelegateImpl$Api17Impl.setDefaultImpl(segment);
                    return -1;
                }
                // Both the segment's write index and the sink's byte count advance by the bytes
                // read.
                segment.asBinder += read;
                long readCount = (long) read;
                sink.asInterface += readCount;
                return readCount;
            } catch (IOException e) {
                throw sneakyThrow(e);
            } catch (AssertionError e) {
                // Only errors that onCloseMenu.asBinder accepts become IOException; any other
                // AssertionError propagates as is.
                if (onCloseMenu.asBinder(e)) {
                    throw sneakyThrow(new IOException((Throwable) e));
                }
                throw e;
            }
        } else {
            // Negative counts are rejected with the offending value in the message.
            StringBuilder sb = new StringBuilder();
            sb.append("byteCount < 0: ");
            sb.append(byteCount);
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    public final void close() throws IOException {
        this.input.close();
    }

    public final isPowerSaveMode timeout() {
        return this.timeout;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("source(");
        sb.append(this.input);
        sb.append(')');
        return sb.toString();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable propagates unchanged;
        // the RuntimeException return type lets callers write throw so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}

/*
 * Adapts an OutputStream to the onPrepareActionMode sink contract. write drains byteCount bytes
 * from the source's chain of segments into the stream, one segment span at a time. Before each
 * span it checks the timeout. flush and close pass straight to the stream. IOExceptions from write
 * and close escape unchecked through rethrow.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

final class onOpenSubMenu implements onPrepareActionMode {
    private final OutputStream out;
    private final isPowerSaveMode timeout;

    public onOpenSubMenu(OutputStream outputStream, isPowerSaveMode timeout) {
        setButtonPanelLayoutHint.asBinder(outputStream, "out");
        setButtonPanelLayoutHint.asBinder(timeout, "timeout");
        this.out = outputStream;
        this.timeout = timeout;
    }

    @Override // o.onPrepareActionMode
    public final void write(AppCompatDelegateImpl$2 source, long j) {
        try {
            setButtonPanelLayoutHint.asBinder(source, "source");
            // source.asInterface serves as the source's byte count here, and the loop lowers it as
            // bytes leave.
            startIntentSenderForResult.setDefaultImpl(source.asInterface, 0L, j);
            while (j > 0) {
                // Checking before every chunk lets a long write stop between segments.
                this.timeout.throwIfReached();
                onDestroyActionMode segment = source.getDefaultImpl;
                setButtonPanelLayoutHint.setDefaultImpl(segment);
                // Writes no more than the segment's readable span: with j=10 and 6 readable bytes,
                // 6 go now and 4 come from the next segment.
                int min = (int) Math.min(j, segment.asBinder - segment.onTransact);
                this.out.write(segment.setDefaultImpl, segment.onTransact, min);
                // The segment read position, the remaining count and the source size advance
                // together so they stay consistent.
                segment.onTransact += min;
                j -= min;
                source.asInterface -= min;
                // A drained segment is unlinked: the result of segment.setDefaultImpl() becomes
                // the head, and the old segment passes to
                // AppCompatDelegateImpl$Api17Impl.setDefaultImpl.
                if (segment.onTransact == segment.asBinder) {
                    source.getDefaultImpl = segment.setDefaultImpl();
                    AppCompatDelegateImpl$Api17Impl.setDefaultImpl(segment);
                }
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override // o.onPrepareActionMode, java.io.Flushable
    public final void flush() throws IOException {
        this.out.flush();
    }

    @Override // o.onPrepareActionMode, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override // o.onPrepareActionMode
    public final isPowerSaveMode timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "sink(" + this.out + ')';
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

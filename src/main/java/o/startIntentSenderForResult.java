package o;

import java.io.Closeable;
import java.io.Reader;

/**
 * The stream helpers of the text and file helpers: they hand on to kotlin.io. Also the two
 * coroutine helpers that the coroutine classes call under this name.
 */
public final class startIntentSenderForResult {
    // Reads the reader to its end.
    public static String asBinder(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }

    // Closes the closeable; a failure to close is added to cause when there is one.
    public static void onTransact(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    // A result as the state a coroutine completes with: the value, or the failure as it is held.
    public static Object asBinder(Object result, getTag<?> caller) {
        // The result is passed on unchanged, and caller is not used.
        return result;
    }

    // An exception that a coroutine could not hand on: it goes to the thread's handler.
    public static void asBinder(setContentDescription context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // The exception goes to the current thread's handler; context is not consulted.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    // Checks that offset and byteCount lie within size (the buffers' range check).
    public static void setDefaultImpl(long size, long offset, long byteCount) {
        // An OR of two longs is negative when either one is, so one test covers both. Once offset
        // is within 0..size, size - offset cannot overflow. For example, size 10, offset 8 and
        // byteCount 3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}

package o;

import java.io.Closeable;
import java.io.Reader;

/**
 * The stream helpers of the text and file helpers: they hand on to kotlin.io.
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
}

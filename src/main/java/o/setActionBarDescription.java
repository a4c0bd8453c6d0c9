/*
 * Reads a whole file into a string and writes a string to a file with the given charset, first
 * passing each argument with a label to setButtonPanelLayoutHint.asBinder. In both methods the
 * open stream goes to startIntentSenderForResult.onTransact exactly once, with the pending error
 * on failure or null on success. Reading leaks checked exceptions unchecked through sneakyThrow;
 * writing declares IOException.
 */
package o;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class setActionBarDescription extends onDrawerStateChanged {
    // Reads the whole file as text; I/O errors propagate unchecked.
    public static final String setDefaultImpl(File file, Charset charset) {
        try {
            setButtonPanelLayoutHint.asBinder(file, "$this$readText");
            setButtonPanelLayoutHint.asBinder(charset, "charset");
            Closeable reader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                text = startIntentSenderForResult.asBinder((Reader) reader);
            } catch (Throwable error) {
                try {
                    // Rethrowing inside try lets the finally hand the reader and this error on
                    // before the error leaves the block.
                    throw error;
                } finally {
                    startIntentSenderForResult.onTransact(reader, error);
                }
            }
            startIntentSenderForResult.onTransact(reader, null);
            return text;
        } catch (Throwable error) {
            // Also catches failures of the setButtonPanelLayoutHint calls and the FileInputStream
            // constructor, throwing them on unchanged.
            throw sneakyThrow(error);
        }
    }

    public static final void setDefaultImpl(File file, String text, Charset charset) throws IOException {
        setButtonPanelLayoutHint.asBinder(file, "$this$writeText");
        setButtonPanelLayoutHint.asBinder(text, "text");
        setButtonPanelLayoutHint.asBinder(charset, "charset");
        byte[] bytes = text.getBytes(charset);
        setButtonPanelLayoutHint.getDefaultImpl(bytes, "(this as java.lang.String).getBytes(charset)");
        setButtonPanelLayoutHint.asBinder(file, "$this$writeBytes");
        setButtonPanelLayoutHint.asBinder(bytes, "array");
        Closeable output = new FileOutputStream(file);
        try {
            FileOutputStream it = (FileOutputStream) output;
            it.write(bytes);
            setCustomView unit = setCustomView.getDefaultImpl;
        } catch (Throwable error) {
            try {
                // Compiles with only IOException declared because the catch parameter is
                // effectively final, so only that checked type can reach here.
                throw error;
            } finally {
                startIntentSenderForResult.onTransact(output, error);
            }
        }
        startIntentSenderForResult.onTransact(output, null);
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable, checked or not, is
     * thrown without a declaration and this method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

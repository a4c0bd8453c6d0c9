/*
 * Log tree that writes each entry as one line to applog.txt in the app's files directory. The
 * constructor opens the file once, truncating it, and keeps that writer; log appends a timestamped
 * line and flushes it right away. If a write fails, the error goes to Logcat and the writer is
 * replaced by one opened in append mode, so later entries continue from there. Exceptions from
 * either path reach the caller unchecked through sneakyThrow.
 */
package o;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLoggingTree extends AppLog.Tree {
    private static final String TAG = "FileLoggingTree";
    private static Companion locator = new Companion((byte) 0);
    private final Context appContext;
    /**
     * Stays null when the log directory can't be created; log then writes nothing and raises no
     * error.
     */
    private FileWriter writer;

    public FileLoggingTree(Context context) {
        super();
        setButtonPanelLayoutHint.asBinder(context, "context");
        try {
            appContext = context;
            String path = context.getFilesDir().getPath();
            setButtonPanelLayoutHint.getDefaultImpl(path, "context.filesDir.path");
            File locate = Companion.logFile(path);
            if (locate != null) {
                // false truncates any log left in the file, so each instance starts with an empty
                // file.
                writer = new FileWriter(locate, false);
            }
        } catch (Throwable th) {
            // Passes any failure, including an IOException from FileWriter, to the caller without
            // declaring it.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void log(int priority, String tag, String message) {
        try {
            setButtonPanelLayoutHint.asBinder(message, "message");
            try {
                // A new formatter is built on every call, in the default locale: weekday, month,
                // day, year, the literal word at, then 12-hour time with milliseconds and an AM/PM
                // marker.
                String format = new SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault()).format(new Date());
                setButtonPanelLayoutHint.getDefaultImpl(format, "SimpleDateFormat(\n      \u2026         ).format(Date())");
                // The line is timestamp, tag, " - ", message, then CRLF; no separator sits between
                // timestamp and tag, and a null tag is appended as the text null.
                Writer writer = this.writer;
                if (writer != null) {
                    writer = writer.append((CharSequence) format);
                    if (writer != null) {
                        writer = writer.append((CharSequence) tag);
                        if (writer != null) {
                            writer = writer.append((CharSequence) " - ");
                            if (writer != null) {
                                writer = writer.append((CharSequence) message);
                                if (writer != null) {
                                    writer.append((CharSequence) "\r\n");
                                }
                            }
                        }
                    }
                }
                Writer writer2 = this.writer;
                if (writer2 != null) {
                    // Flushing after every entry keeps the file current if the process dies, at
                    // the cost of one write per line.
                    writer2.flush();
                }
            } catch (Exception e) {
                // The entry that was being written is not retried, so it is lost.
                Log.e(TAG, setButtonPanelLayoutHint.onTransact("Error while logging into file : ", e));
                String path = this.appContext.getFilesDir().getPath();
                setButtonPanelLayoutHint.getDefaultImpl(path, "context.filesDir.path");
                File locate = Companion.logFile(path);
                if (locate != null) {
                    // Reopening appends, so the earlier entries stay.
                    this.writer = new FileWriter(locate, true);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        // Returns applog.txt inside the given directory, or null if the directory can't be created.
        static File logFile(String str) {
            File file = new File(str);
            if (!file.exists() && !file.mkdirs()) {
                return null;
            }
            return new File(file, "applog.txt");
        }
    }
}

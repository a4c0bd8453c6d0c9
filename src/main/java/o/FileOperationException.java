/*
 * IOException whose message names a file, optionally a second file, and an optional reason.
 */
package o;

import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException {
    public FileOperationException(File file, File file2, String str) {
        super(buildMessage(file, file2, str));
    }

    /**
     * Builds "file", then " -> file2" if file2 is non-null, then ": str" if str is non-null; e.g.
     * a, b, "exists" gives "a -> b: exists".
     */
    private static String buildMessage(File file, File file2, String str) {
        setButtonPanelLayoutHint.asBinder(file, "file");
        StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        if (str != null) {
            sb.append(": " + str);
        }
        String sb2 = sb.toString();
        setButtonPanelLayoutHint.getDefaultImpl(sb2, "sb.toString()");
        return sb2;
    }
}

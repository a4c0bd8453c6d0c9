/*
 * Unchecked exception with a no-argument form and a message-and-cause form.
 */
package o;

public final class onKeyShortcut extends RuntimeException {
    public onKeyShortcut() {
    }

    public onKeyShortcut(String str, Throwable th) {
        super(str, th);
    }
}

/*
 * Adds th2 as a suppressed exception of th, after passing both to
 * setButtonPanelLayoutHint.asBinder.
 */
package o;

public class ThrowableSuppressor extends setPosition {
    @Override
    public final void onTransact(Throwable th, Throwable th2) {
        setButtonPanelLayoutHint.asBinder(th, "cause");
        setButtonPanelLayoutHint.asBinder(th2, "exception");
        th.addSuppressed(th2);
    }
}

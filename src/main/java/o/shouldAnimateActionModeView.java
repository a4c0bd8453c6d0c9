/*
 * Singleton implementation of AppCompatDelegateImpl$1 whose asInterface always returns 0 and whose
 * setDefaultImpl does nothing.
 */
package o;

public final class shouldAnimateActionModeView implements AppCompatDelegateImpl$1 {

    public static final shouldAnimateActionModeView setDefaultImpl = new shouldAnimateActionModeView();

    private shouldAnimateActionModeView() {
    }

    @Override // o.AppCompatDelegateImpl$1
    public final int asInterface() {
        return 0;
    }

    @Override // o.AppCompatDelegateImpl$1
    public final void setDefaultImpl() {
    }
}

/*
 * Creates one setSupportProgressBarIndeterminate from setSupportProgress.asInterface() when the
 * class loads and returns that shared instance from asBinder. asInterface returns
 * updateForNightMode.onTransact.
 */
package o;

public final class getDefaultNightMode {
    private static final setSupportProgressBarIndeterminate getDefaultImpl = setSupportProgress.asInterface();

    static {
        // Reading these static fields forces initializePanelDecor and onCreateView to initialize
        // when this class does.
        initializePanelDecor panelDecor = initializePanelDecor.getDefaultImpl;
        onCreateView createView = onCreateView.asInterface;
    }

    public static final setSupportProgressBarIndeterminate asBinder() {
        return getDefaultImpl;
    }

    public static final cleanupAutoManagers asInterface() {
        return updateForNightMode.onTransact;
    }
}

package o;

/**
 * An exception that can copy itself (createView, initializePanelMenu); getDefaultImpl gives
 * the copy, or null.
 */
public interface onWindowStartingSupportActionMode {
    /**
     * A null result means no copy is given.
     */
    Throwable getDefaultImpl();
}

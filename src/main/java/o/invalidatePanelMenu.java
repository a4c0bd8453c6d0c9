package o;

/**
 * The marker for "no value decided yet" (onKeyUpPanel starts with it): onTransact gives the
 * one shared instance.
 */
public final class invalidatePanelMenu {
    /**
     * Compared by identity, so it can never equal a real value.
     */
    private static final Object NO_DECISION = new Object();

    private invalidatePanelMenu() {
    }

    public static Object onTransact() {
        return NO_DECISION;
    }
}

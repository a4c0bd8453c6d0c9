package o;

/**
 * The dispatcher that runs in place (getDefaultNightMode names its one instance).
 */
public final class initializePanelDecor extends setSupportProgressBarIndeterminate {
    /**
     * The private constructor below keeps this the only instance.
     */
    public static final initializePanelDecor getDefaultImpl = new initializePanelDecor();

    private initializePanelDecor() {
    }
}

package o;

/**
 * The dispatcher for blocking work (getDefaultNightMode names its one instance).
 */
public final class onCreateView extends setSupportProgressBarIndeterminate {
    /**
     * This is the only instance, since the constructor is private.
     */
    public static final onCreateView asInterface = new onCreateView();

    private onCreateView() {
    }
}

package o;

/**
 * A context element kept under a fixed key (the base of initializePanelContent).
 */
public abstract class getPosition implements setContentDescription.asBinder {
    /**
     * The key is fixed at construction, and the element is looked up in its context by this key.
     */
    public final setContentDescription.asInterface<?> key;

    public getPosition(setContentDescription.asInterface<?> key) {
        this.key = key;
    }
}

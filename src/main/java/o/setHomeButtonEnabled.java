package o;

/**
 * An iterator over chars (onItemClick): hasNext, and getDefaultImpl for the next char.
 */
public abstract class setHomeButtonEnabled {
    public abstract boolean hasNext();

    /**
     * Call this only after hasNext has given true.
     */
    public abstract char getDefaultImpl();
}

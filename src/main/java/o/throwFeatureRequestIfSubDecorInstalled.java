package o;

/**
 * An operation on an object (the base of onKeyUpPanel): asInterface performs it on one.
 */
public abstract class throwFeatureRequestIfSubDecorInstalled {
    /**
     * Performs the operation on target and gives back what it produces.
     */
    public abstract Object asInterface(Object target);
}

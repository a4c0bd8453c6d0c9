package o;

/**
 * The value that functions with nothing to return give back. Its one instance is getDefaultImpl.
 */
public final class setCustomView {
    /**
     * The only instance, since the constructor is private, so identity comparison is enough.
     */
    public static final setCustomView getDefaultImpl = new setCustomView();

    private setCustomView() {
    }
}

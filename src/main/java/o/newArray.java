package o;

/**
 * The type mappers that ActivityResult$1 names as options: asInterface for the wide (W)
 * functions, onTransact for the narrow (A) ones.
 */
public final class newArray {
    /**
     * These are two distinct instances with no fields, so callers can tell them apart only by
     * identity.
     */
    public static final newArray asInterface = new newArray();
    public static final newArray onTransact = new newArray();

    private newArray() {
    }
}

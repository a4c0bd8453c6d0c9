package o;

/**
 * The coroutine classes' debug switches: getDefaultImpl tells whether exceptions are copied
 * with their stack traces (off), asBinder is an assertion point (checks nothing when off).
 */
public final class setTheme {
    private setTheme() {
    }

    /**
     * Constant false: exceptions are passed on exactly as thrown.
     */
    public static boolean getDefaultImpl() {
        return false;
    }

    public static void asBinder() {
    }
}

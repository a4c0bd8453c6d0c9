package o;

/**
 * Puts a context's thread-local elements in place on the current thread and restores them. No
 * element here keeps thread state, so there is nothing to put in place or restore.
 */
public final class callOnPanelClosed {
    private callOnPanelClosed() {
    }

    /**
     * This always returns null, and getDefaultImpl below ignores oldState, so the pair does
     * nothing.
     */
    public static Object asBinder(setContentDescription context, Object countOrElement) {
        return null;
    }

    public static void getDefaultImpl(setContentDescription context, Object oldState) {
    }
}

package o;

/**
 * The base class of setTabListener; its one member, called as setTabListener.setDefaultImpl,
 * gives a continuation as its interceptor wraps it (no context here has an interceptor, so the
 * continuation itself).
 */
public class getText {
    /**
     * Returns its argument unchanged; nothing is wrapped.
     */
    public static <T> getTag<T> setDefaultImpl(getTag<T> continuation) {
        return continuation;
    }
}

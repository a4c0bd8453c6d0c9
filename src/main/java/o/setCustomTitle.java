package o;

/**
 * A reference to a property (the base of setView), made with its bound receiver and its
 * owner's class, name, signature and flags; getReflected gives what computeReflected makes of
 * it, computed once. get and invoke read the property.
 */
public abstract class setCustomTitle {
    protected final Object receiver;
    private AlertController$ButtonHandler reflected;

    public setCustomTitle() {
        this(null, null, null, null, 0);
    }

    public setCustomTitle(Object receiver) {
        this(receiver, null, null, null, 0);
    }

    /**
     * Only receiver is kept; owner, name, signature and flags are accepted and dropped.
     */
    public setCustomTitle(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }

    protected abstract AlertController$ButtonHandler computeReflected();

    public abstract Object invoke();

    public abstract Object get();

    /**
     * Computed on the first call and then reused; a null result is computed again on the next
     * call.
     */
    public AlertController$ButtonHandler getReflected() {
        if (reflected == null) {
            reflected = computeReflected();
        }
        return reflected;
    }
}

package o;

/**
 * A queue of tasks in a ring: asBinder is the head, setDefaultImpl the tail (equal when empty);
 * setDefaultImpl() takes the first element, or null when there is none.
 */
public final class initWindowDecorActionBar<T> {
    private final Object[] elements = new Object[16];
    public int asBinder;
    public int setDefaultImpl;

    @SuppressWarnings("unchecked")
    public final T setDefaultImpl() {
        if (asBinder == setDefaultImpl) {
            return null;
        }
        T element = (T) elements[asBinder];
        elements[asBinder] = null;
        // The mask wraps the index because the length is a power of two. From 15, (15 + 1) & 15
        // gives 0.
        asBinder = (asBinder + 1) & (elements.length - 1);
        return element;
    }
}

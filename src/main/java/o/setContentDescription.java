package o;

/**
 * A coroutine context: a set of elements, each found by its key (the shape of
 * kotlin.coroutines.CoroutineContext). setTag is the empty one.
 */
public interface setContentDescription {
    <R> R fold(R initial, ActionBarDrawerToggle$FrameworkActionBarDelegate<? super R, ? super asBinder, ? extends R> operation);

    <E extends asBinder> E get(asInterface<E> key);

    /**
     * The context without the element that key finds.
     */
    setContentDescription minusKey(asInterface<?> key);

    /**
     * This context joined with context; the shape follows kotlin.coroutines.CoroutineContext.plus.
     */
    setContentDescription plus(setContentDescription context);

    /**
     * An element of a context (a job, a handler, ...).
     */
    interface asBinder {
    }

    /**
     * The key an element of type E is found by.
     */
    interface asInterface<E> {
    }
}

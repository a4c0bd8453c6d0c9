package o;

/**
 * A coroutine context under its readable name: a set of elements, each found by its key
 * (the shape of kotlin.coroutines.CoroutineContext). EmptyCoroutineContext is the empty one, a
 * lone Element is a context of itself, and plus combines two.
 */
public interface CoroutineContext {
    <R> R fold(R initial, Operation<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    /**
     * Combined returns the same object when the key is absent, so the result can be compared by
     * identity.
     */
    CoroutineContext minusKey(Key<?> key);

    /**
     * Elements of the argument replace any of this context's elements that share the same key.
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * The key an element of type E is found by.
     */
    interface Key<E extends Element> {
    }

    interface Element extends CoroutineContext {
        Key<?> getKey();

        final class Defaults {
            private Defaults() {
            }

            // The element itself when it is kept under key, else null.
            @SuppressWarnings("unchecked")
            public static <E extends Element> E getElement(Element element, Key<E> key) {
                // Keys are compared with areEqual, not by type, so the unchecked cast holds only
                // if each key is used by one element type.
                return ParameterChecks.areEqual(element.getKey(), key) ? (E) element : null;
            }
        }
    }
}

package o;

import java.io.Serializable;

/**
 * The empty CoroutineContext, one instance: fold gives the initial value, get null, minusKey
 * itself, plus its argument.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    /**
     * Deserialization hands back the shared INSTANCE, so one instance exists and identity checks
     * against INSTANCE keep holding.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <R> R fold(R initial, Operation<? super R, ? super Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Adding anything to the empty context changes nothing, so the argument is returned as is.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}

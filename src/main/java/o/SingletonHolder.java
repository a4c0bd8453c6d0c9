package o;

import kotlin.jvm.functions.Function1;

/**
 * The singleton holder under its readable name, as the Kotlin companions use it: getInstance and
 * create give the one instance that R$interpolator keeps.
 */
public class SingletonHolder<T, A> extends R$interpolator<T, A> implements ControllerFactory<T, A> {
    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        super(creator);
    }

    public final T getInstance(A arg) {
        return getDefaultImpl(arg);
    }

    /**
     * create and getInstance both go through the same getDefaultImpl call, so the two names behave
     * alike.
     */
    @Override
    public final T create(A arg) {
        return getDefaultImpl(arg);
    }
}

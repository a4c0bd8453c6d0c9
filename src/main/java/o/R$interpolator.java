package o;

import kotlin.jvm.functions.Function1;

/**
 * Keeps one instance of T for the whole process. The creator makes it from the argument of the
 * first call, and is called only once, even when several threads ask at the same time.
 */
public class R$interpolator<T, A> {
    private Function1<? super A, ? extends T> creator;
    private volatile T instance;

    public R$interpolator(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    @SuppressWarnings("unchecked")
    public final T getDefaultImpl(Object arg) {
        // On the fast path, one volatile read returns the stored instance with no lock. The check
        // inside the lock keeps creator from running twice.
        T made = instance;
        if (made != null) {
            return made;
        }
        synchronized (this) {
            if (instance == null) {
                instance = creator.invoke((A) arg);
                // creator is dropped once used, so what it captured can be collected. The arg
                // passed on later calls is ignored.
                creator = null;
            }
            return instance;
        }
    }
}

package o;

/**
 * A source of random numbers: onTransact gives the Random to draw from (apply, per thread).
 */
public abstract class bindView {
    /**
     * Call this each time rather than caching the result, since the Random given may belong to the
     * calling thread.
     */
    public abstract java.util.Random onTransact();
}

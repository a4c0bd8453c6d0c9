package o;

/**
 * A value given on demand (onMenuKeyEvent holds one fixed value).
 */
public interface onDestroy<T> {
    /**
     * Returns the value each time it is asked for.
     */
    T getValue();
}

package o;

/**
 * The unit value under its readable name: kotlin.Unit.
 */
public final class Units {
    /**
     * This is the same object as kotlin.Unit.INSTANCE, so identity comparisons against either one
     * hold.
     */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

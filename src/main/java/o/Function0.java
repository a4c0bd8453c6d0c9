package o;

/**
 * A function of no arguments under its readable name: kotlin.jvm.functions.Function0, as syncState.
 */
@SuppressWarnings("rawtypes")
public interface Function0 extends kotlin.jvm.functions.Function0 {
}

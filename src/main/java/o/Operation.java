package o;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments, as CoroutineContext.fold takes it: kotlin.jvm.functions.Function2.
 */
public interface Operation<P1, P2, R> extends Function2<P1, P2, R> {
}

package o;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument: kotlin.jvm.functions.Function1.
 */
public interface setDrawerIndicatorEnabled<P, R> extends Function1<P, R> {
}

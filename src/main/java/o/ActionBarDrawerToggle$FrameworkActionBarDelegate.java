package o;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: kotlin.jvm.functions.Function2.
 */
public interface ActionBarDrawerToggle$FrameworkActionBarDelegate<P1, P2, R> extends Function2<P1, P2, R> {
}

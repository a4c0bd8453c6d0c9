package o;

/**
 * The base class of onMenuModeChange, which only fixes its type argument (a plain supertype).
 */
public class shouldInheritContext<T> {
}

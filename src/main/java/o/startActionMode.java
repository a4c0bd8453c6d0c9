package o;

/**
 * The base class of onMenuVisibilityChanged, which adds its own static helper (a plain
 * supertype).
 */
public class startActionMode {
}

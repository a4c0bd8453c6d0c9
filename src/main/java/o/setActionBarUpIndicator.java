/*
 * Two ordering directions, TOP_DOWN and BOTTOM_UP, with no behaviour.
 */
package o;

public enum setActionBarUpIndicator {
    TOP_DOWN,
    BOTTOM_UP
}

/*
 * Empty final subclass of getText that adds no members of its own.
 */
package o;

public final class setTabListener extends getText {
}

/*
 * Interface with three accessors returning a String, an int and a cleanupAutoManagers.
 */
package o;

public interface updateStatusGuardColor {
    String asInterface();

    int asBinder();

    cleanupAutoManagers getDefaultImpl();
}

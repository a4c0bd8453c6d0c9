/*
 * Declares a boolean query and a method returning an applyFixedSizeWindow.
 */
package o;

public interface applyDayNight {
    boolean asBinder();

    applyFixedSizeWindow onTransact();
}

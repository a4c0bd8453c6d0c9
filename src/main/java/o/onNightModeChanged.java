/*
 * Subinterface of getTag for element type T that declares no members.
 */
package o;

public interface onNightModeChanged<T> extends getTag<T> {
}

/*
 * Marker interface with no members of its own that only extends R$drawable.
 */
package o;

public interface writeToParcel extends R$drawable {
}

/*
 * Empty subinterface of getItemId that adds no members of its own.
 */
package o;

public interface setAdapter extends getItemId {
}

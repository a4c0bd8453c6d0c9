/*
 * Empty final subclass of onOptionsItemSelected that adds no members of its own.
 */
package o;

public final class setToolbarNavigationClickListener extends onOptionsItemSelected {
}

/*
 * Public final subclass of getSupportActionBar that declares no members of its own.
 */
package o;

public final class getSupportParentActivityIntent extends getSupportActionBar {
}

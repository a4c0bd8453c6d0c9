/*
 * Concrete shouldInheritContext for startSupportActionModeFromWindow, adding no members.
 */
package o;

public final class onMenuModeChange extends shouldInheritContext<startSupportActionModeFromWindow> {
}

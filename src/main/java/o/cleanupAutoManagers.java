package o;

/**
 * What updateStatusGuardColor.getDefaultImpl and getDefaultNightMode.asInterface hand out.
 */
public interface cleanupAutoManagers {
}

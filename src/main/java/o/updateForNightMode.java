package o;

/**
 * The main-thread dispatcher (getDefaultNightMode.asInterface gives its one instance).
 */
public final class updateForNightMode implements cleanupAutoManagers {
    /**
     * The only instance; the private constructor allows no other.
     */
    public static final updateForNightMode onTransact = new updateForNightMode();

    private updateForNightMode() {
    }
}

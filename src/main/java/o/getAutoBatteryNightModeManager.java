/*
 * Subclass of setLocalNightMode whose constructor passes null to the superclass whatever factory
 * it receives, and whose asBinder returns false for every Throwable.
 */
package o;

public final class getAutoBatteryNightModeManager extends setLocalNightMode {
    public getAutoBatteryNightModeManager(installViewFactory factory) {
        super(null);
    }

    @Override
    public final boolean asBinder(Throwable error) {
        return false;
    }
}

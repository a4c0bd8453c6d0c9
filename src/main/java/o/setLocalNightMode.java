package o;

/**
 * A job under a parent job (getAutoBatteryNightModeManager); asBinder tells whether a child's
 * cancellation cancels it.
 */
public abstract class setLocalNightMode {
    public setLocalNightMode(setContentDescription.asBinder parent) {
    }

    /**
     * Called with a child's cancellation cause; true means this job is cancelled by it.
     */
    public abstract boolean asBinder(Throwable cause);
}

package o;

/**
 * A scheduler worker; asBinder is its state (endOnGoingFadeAnimation maps them to cases).
 */
public final class getWindowCallback {
    private getWindowCallback() {
    }

    public enum asBinder {
        /**
         * Reordering these constants changes their ordinals and any mapping built on them.
         */
        CPU_ACQUIRED, BLOCKING, PARKING, DORMANT, TERMINATED
    }
}

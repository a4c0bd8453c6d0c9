package o;

/**
 * Makes the default dispatcher that getDefaultNightMode keeps (a plain dispatcher: nothing
 * here dispatches through it).
 */
public final class setSupportProgress {
    private setSupportProgress() {
    }

    /**
     * Each call makes a new instance; a caller shares one by keeping it.
     */
    public static setSupportProgressBarIndeterminate asInterface() {
        return new setSupportProgressBarIndeterminate() {
        };
    }
}

package o;

/**
 * The result of a billing call. asBinder is its response code; zero means OK.
 */
public final class getOnBackPressedDispatcher {
    /**
     * Negative codes also occur, such as -1 for a disconnected service.
     */
    public final int asBinder;

    public getOnBackPressedDispatcher(int responseCode) {
        this.asBinder = responseCode;
    }
}

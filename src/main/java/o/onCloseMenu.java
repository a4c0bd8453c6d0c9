package o;

import java.util.logging.Logger;

/**
 * The sockets' helpers: asBinder(error) is true for an AssertionError caused by "getsockname
 * failed" (Android's known socket failure, which onAnimationEnd turns into an IOException);
 * asBinder() is the logger that createConfigurationContext warns through.
 */
public final class onCloseMenu {
    private onCloseMenu() {
    }

    public static boolean asBinder(AssertionError error) {
        String message = error.getMessage();
        // All three must hold: a cause is present, a message is present, and the message contains
        // the getsockname text.
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }

    public static Logger asBinder() {
        // The logger is named after this class, so its output can be filtered by that name.
        return Logger.getLogger(onCloseMenu.class.getName());
    }
}

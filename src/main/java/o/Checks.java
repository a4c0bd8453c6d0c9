package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that the ui classes call; they hand on to kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {
    /**
     * Throws when value is null, and the message names paramName.
     */
    public static void checkParameterIsNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNull(Object value) {
        // Throws NullPointerException when value is null, with no parameter name in the message.
        Intrinsics.checkNotNull(value);
    }
}

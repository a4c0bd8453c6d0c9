package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter and expression null checks under readable names; they hand on to
 * kotlin.jvm.internal.Intrinsics.
 */
public final class Preconditions {
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Throws NullPointerException naming expression when a value returned by a call is null.
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws NullPointerException without a message when value is null.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}

package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null check and equality that Account calls; they hand on to kotlin.jvm.internal.Intrinsics.
 */
public final class ObjectChecks {
    /**
     * Throws NullPointerException naming paramName when value is null.
     */
    public static void requireNonNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Null-safe: two nulls are equal, and one null is not equal to anything else.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

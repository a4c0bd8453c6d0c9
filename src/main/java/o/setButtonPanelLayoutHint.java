package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks and small operators that the compiled Kotlin code calls; each hands on to
 * kotlin.jvm.internal.Intrinsics.
 */
public final class setButtonPanelLayoutHint {
    // A null parameter throws NullPointerException naming the parameter.
    public static void asBinder(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // A null expression value throws NullPointerException naming the expression.
    public static void getDefaultImpl(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-safe equality: two nulls are equal, and a single null is not; otherwise the result is
     * first.equals(second).
     */
    public static boolean getDefaultImpl(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // The !! operator: null throws NullPointerException.
    public static void setDefaultImpl(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // Reading a lateinit property before it is set.
    public static void setDefaultImpl(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Concatenation that allows a null text: a null text gives "null" followed by other.
     */
    public static String onTransact(String text, Object other) {
        return Intrinsics.stringPlus(text, other);
    }

    /**
     * Gives -1, 0 or 1 as first is less than, equal to or greater than second.
     */
    public static int asInterface(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}

package o;

/**
 * Reflection's rendering of lambdas and reflection of property references, without
 * kotlin-reflect: a lambda renders as its function interface, a property reference reflects
 * to itself.
 */
public final class AlertController$2 {
    private AlertController$2() {
    }

    public static String getDefaultImpl(onKeyDown<?> lambda) {
        // Only the first generic interface is used, so "kotlin.jvm.functions.Function1<...>"
        // becomes "Function1<...>". A class with no interface throws here.
        String text = lambda.getClass().getGenericInterfaces()[0].toString();
        return text.startsWith("kotlin.jvm.functions.") ? text.substring("kotlin.jvm.functions.".length()) : text;
    }

    public static AlertController$ButtonHandler asBinder(setView property) {
        return property;
    }
}

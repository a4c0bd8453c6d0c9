package o;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * The text helpers that callers reach through getSupportParentActivityIntent; they hand on to
 * kotlin.text.StringsKt.
 */
public class getResources {
    public static boolean onTransact(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    // The text without the prefix, or the whole text when it does not start with it.
    public static String onTransact(CharSequence text, CharSequence prefix) {
        // toString is called first, so the result is always a String whatever CharSequence was
        // passed.
        return StringsKt.removePrefix(text.toString(), prefix);
    }

    // The text without the suffix, or the whole text when it does not end with it.
    public static String setDefaultImpl(CharSequence text, CharSequence suffix) {
        return StringsKt.removeSuffix(text.toString(), suffix);
    }

    public static boolean getDefaultImpl(CharSequence text, CharSequence prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    // The text with the prefix put before it.
    public static String getDefaultImpl(CharSequence text, String prefix) {
        // This is plain concatenation: text "bar" with prefix "foo" gives "foobar", and a null
        // prefix adds "null".
        return prefix + text;
    }

    /**
     * A limit of 0 means no limit. A match of any delimiter splits the text.
     */
    public static List<String> onTransact(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}

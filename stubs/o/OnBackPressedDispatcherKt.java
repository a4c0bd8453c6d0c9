package o;

/**
 * Stand-in for the obfuscator runtime's decoding of its native anti-tamper result. By the
 * owner's rule it decodes nothing: each call throws, and the path behind it stops there.
 */
public final class OnBackPressedDispatcherKt {
    private OnBackPressedDispatcherKt() {
    }

    public static long asInterface(long result) {
        throw new IllegalStateException("anti-tamper result is not decoded");
    }

    public static int asBinder(long result) {
        throw new IllegalStateException("anti-tamper result is not decoded");
    }
}

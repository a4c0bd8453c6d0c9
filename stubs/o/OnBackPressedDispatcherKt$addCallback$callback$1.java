package o;

/**
 * Stand-in for the obfuscator runtime's anti-tamper state, whose checks live in a native
 * library that is not here. Not rebuilt: its check throws, and the path behind it stops there.
 */
public final class OnBackPressedDispatcherKt$addCallback$callback$1 {
    public static int asBinder;

    private OnBackPressedDispatcherKt$addCallback$callback$1() {
    }

    public static boolean getDefaultImpl(R$id.onTransact marker) {
        throw new IllegalStateException("anti-tamper check is not rebuilt");
    }

    public static int asBinder(int token) {
        throw new IllegalStateException("anti-tamper check is not rebuilt");
    }

    public static int setDefaultImpl(android.content.Context context, int token) {
        throw new IllegalStateException("anti-tamper check is not rebuilt");
    }
}

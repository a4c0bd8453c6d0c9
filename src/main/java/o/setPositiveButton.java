package o;

/**
 * The radix check of the number parsers: a radix outside 2..36 throws.
 */
public final class setPositiveButton {
    private setPositiveButton() {
    }

    /**
     * Gives radix back unchanged so a call can wrap the argument; for example, 37 throws.
     */
    public static int setDefaultImpl(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}

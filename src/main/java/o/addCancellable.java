package o;

/**
 * Small integer helpers for index arithmetic.
 */
public final class addCancellable {

    /**
     * Divides the first argument by the second argument.
     *
     * @param dividend The dividend.
     * @param divisor The divisor, which must not be zero.
     * @return The quotient of the division.
     */
    public static int getDefaultImpl(int dividend, int divisor) {
        // Java integer division truncates toward zero, so -7 / 2 gives -3, not -4.
        return dividend / divisor;
    }

    /**
     * Divides the first argument by the second argument and returns the remainder.
     *
     * @param dividend The dividend.
     * @param divisor The divisor, which must not be zero.
     * @return The remainder of the division.
     */
    public static int asInterface(int dividend, int divisor) {
        return dividend % divisor;
    }

    /**
     * Returns the index preceding the given one in a range of the given size, wrapping around to the end.
     *
     * @param index The current index.
     * @param size The size of the range, must be >= 1.
     * @return (index - 1) wrapped around size.
     */
    public static int onTransact(int index, int size) {
        // Adding size first keeps the left operand non-negative for index 0, so the result stays
        // in [0, size); for example, index 0 with size 5 gives 4.
        return (index + size - 1) % size;
    }

    /**
     * Maps two-dimensional array indices to array indices in a linear buffer.
     *
     * @param x The first dimension array index.
     * @param y The second dimension array index.
     * @param height The size of the second dimension.
     * @return The linear array index.
     */
    public static int asBinder(int x, int y, int height) {
        // Row-major layout: x = 2, y = 3, height = 4 gives 11.
        return x * height + y;
    }
}

package o;

/**
 * The task scheduler's settings: setDefaultImpl is its clock (nanoseconds), getDefaultImpl how
 * old a task must be, in nanoseconds, before another worker may take it.
 */
public final class shouldWrapException {
    public static final asBinder setDefaultImpl = System::nanoTime;
    /**
     * 100000 ns is 0.1 ms, the age a task must reach before another worker takes it.
     */
    public static final long getDefaultImpl = 100000L;

    private shouldWrapException() {
    }

    public interface asBinder {
        long asInterface();
    }
}

/*
 * Runs a check under a class-wide lock and returns a status code. When the predicate in
 * OnBackPressedDispatcherKt$addCallback$callback$1 holds, it compares the stored asBinder with
 * that class's asBinder and returns 0 on a match or 16 otherwise. When the predicate fails, it
 * derives a value from a clock-based key, the native method b applied to the declared method d,
 * and two OnBackPressedDispatcherKt helpers. It stores that value when it is at least 15 and
 * returns 0. Otherwise it returns the value, or 10 when an exception is caught.
 */
package o;

import java.lang.reflect.Method;

public class OnBackPressedDispatcher$OnBackPressedCancellable extends addCallback$default {

    /**
     * Last accepted value: reset to 0 before each recomputation and set only when the result is at
     * least 15.
     */
    static int asBinder;

    /**
     * index and state are kept modulo 128 and only decide the parity tests that choose between
     * branches.
     */
    private static int index = 1;

    private static int state;

    public static int onTransact() {
        synchronized (OnBackPressedDispatcher$OnBackPressedCancellable.class) {
            if (OnBackPressedDispatcherKt$addCallback$callback$1.getDefaultImpl(new R$id.onTransact())) {
                // Which comparison path runs depends on whether index + 45 is even.
                int next = index + 45;

                state = next % 128;

                boolean matches;

                if (next % 2 == 0) {
                    matches = OnBackPressedDispatcherKt$addCallback$callback$1.asBinder == asBinder;
                } else {
                    int expected = OnBackPressedDispatcherKt$addCallback$callback$1.asBinder;

                    int actual = asBinder;

                    // null receiver: always throws a NullPointerException
                    ((OnBackPressedDispatcher$OnBackPressedCancellable) null).superHashCode();

                    matches = expected == actual;
                }

                if (matches) {
                    return 0;
                }

                // (x | y) * 2 - (x ^ y) equals x + y, so with index 1 this stores 40.
                state = (((index | 0x27) << 1) - (index ^ 0x27)) % 128;

                return 16;
            }

            asBinder = 0;

            // Only the low 32 bits of the clock are used, so the key differs from call to call.
            int key = ((int) System.currentTimeMillis()) ^ 0x1476e95c;

            int value;

            try {
                Method method = OnBackPressedDispatcher$OnBackPressedCancellable.class.getDeclaredMethod("d", (Class<?>[]) null);

                method.setAccessible(true);

                value = key ^ OnBackPressedDispatcherKt.asBinder(OnBackPressedDispatcherKt.asInterface(b(key, method)));

                // Results below 15 are not stored and fall through to be returned directly or as
                // 10.
                if (value >= 15) {
                    asBinder = value;

                    // (x & y) + (x | y) equals x + y, so this stores index + 121 modulo 128.
                    state = ((index & 0x79) + (index | 0x79)) % 128;

                    int next = index + 108 - 1;

                    state = next % 128;

                    return 0;
                }
            } catch (Exception e) {
                // Any exception from the reflective lookup, the native call or the helpers maps to
                // status 10.
                return 10;
            }

            // Equals state + 19, whose parity decides the return path below.
            int next = (state ^ 0x13) + ((state & 0x13) << 1);

            index = next % 128;

            if (next % 2 != 0) {
                return value;
            }

            try {
                // null receiver: always throws a NullPointerException
                ((OnBackPressedDispatcher$OnBackPressedCancellable) null).superHashCode();

                return value;
            } catch (Exception e) {
                return 10;
            }
        }
    }

    private static native long b(int p0, Method p1);

    private int superHashCode() {
        return super.hashCode();
    }

}

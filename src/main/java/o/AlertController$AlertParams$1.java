package o;

import kotlin.random.Random;

/**
 * Random numbers in a range, from Kotlin's default random source; asInterface_3 is the shared
 * instance.
 */
public final class AlertController$AlertParams$1 {
    public static final AlertController$AlertParams$1 asInterface_3 = new AlertController$AlertParams$1();

    private AlertController$AlertParams$1() {
    }

    /** A number from from (inclusive) to until (exclusive). */
    public int onTransact(int from, int until) {
        // until must be greater than from, or nextInt throws IllegalArgumentException; (0, 6)
        // gives 0 to 5.
        return Random.Default.nextInt(from, until);
    }

    /** A number from from (inclusive) to until (exclusive). */
    public long getDefaultImpl(long from, long until) {
        return Random.Default.nextLong(from, until);
    }
}

/*
 * A float 2D vector that caches its Euclidean length, plus a runnable that cancels an overdue
 * future.
 */
package o;

import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Future;

public class Vector2 {
    public float x;
    /**
     * The length is recomputed only by set, so assigning the public x or y directly does not
     * update it.
     */
    public double length;
    public float y;

    public Vector2(byte b) {
        this(0.0f, 0.0f);
    }

    public Vector2(float x, float y) {
        set(x, y);
    }

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;

        // For set(3, 4) this gives sqrt(9 + 16) = 5.
        this.length = Math.sqrt(Math.pow(x, 2)+Math.pow(y,2));
    }

    public Vector2() {
        this((byte) 0);
    }

    public static final class TimeoutCanceller implements Runnable {
        private Future future;
        private Runnable onTimeout;

        private TimeoutCanceller() {
        }

        public TimeoutCanceller(Future future, Runnable runnable) {
            this.future = future;
            this.onTimeout = runnable;
        }

        /**
         * Acts only on a future that is neither done nor cancelled: it cancels the future with
         * interruption, logs, then runs onTimeout if that is non-null.
         */
        public void run() {
            Future future = this.future;
            Runnable runnable = this.onTimeout;
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                zza.zzk("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }
}

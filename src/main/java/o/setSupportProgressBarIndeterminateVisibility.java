/*
 * Defines a context element type and its key, a single shared instance that ties lookups to this
 * interface.
 */
package o;

public interface setSupportProgressBarIndeterminateVisibility extends setContentDescription.asBinder {

    /**
     * This constant exposes the key singleton, so callers never need the private constructor.
     */
    setSupportProgressBarIndeterminateVisibility.asBinder asBinder_3 = setSupportProgressBarIndeterminateVisibility.asBinder.INSTANCE;

    public static final class asBinder implements setContentDescription.asInterface<setSupportProgressBarIndeterminateVisibility> {

        static final asBinder INSTANCE = new asBinder();

        private asBinder() {
        }
    }
}

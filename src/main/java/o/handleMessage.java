/*
 * Integer range with an inclusive start (onTransact) and end (setDefaultImpl), built with a step
 * argument of 1. asBinder reports true when the start is greater than the end. All such ranges are
 * equal to each other and hash to -1. Other ranges are equal only when both bounds match.
 */
package o;

public final class handleMessage extends AlertController$AlertParams$3 implements newView {
    public static final asInterface getDefaultImpl = new asInterface((byte) 0);
    /**
     * Shared instance built from the arguments (1, 0) and returned by getDefaultImpl().
     */
    private static final handleMessage onConnectionSuspended = new handleMessage(1, 0);

    public handleMessage(int i, int i2) {
        super(i, i2, 1);
    }

    public static final handleMessage getDefaultImpl() {
        return onConnectionSuspended;
    }

    @Override
    public final boolean asBinder() {
        return this.onTransact > this.setDefaultImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof handleMessage) {
            // Two ranges whose start is greater than their end are equal whatever their bounds;
            // for example, 5..2 equals 9..0.
            if (this.onTransact > this.setDefaultImpl) {
                AlertController$AlertParams$3 alertController$AlertParams$3 = (handleMessage) obj;
                if (alertController$AlertParams$3.onTransact > alertController$AlertParams$3.setDefaultImpl) {
                    return true;
                }
            }
            int i = this.onTransact;
            AlertController$AlertParams$3 alertController$AlertParams$32 = (handleMessage) obj;
            if (i == alertController$AlertParams$32.onTransact && this.setDefaultImpl == alertController$AlertParams$32.setDefaultImpl) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return this.onTransact + ".." + this.setDefaultImpl;
    }

    @Override
    public final int hashCode() {
        // Matches equals: every range whose start is greater than its end gets -1. Otherwise, for
        // example, 2..7 gives 2*31+7 = 69.
        if (this.onTransact > this.setDefaultImpl) {
            return -1;
        }
        return (this.onTransact * 31) + this.setDefaultImpl;
    }

    /**
     * Memberless holder class; the static getDefaultImpl field is built through its byte
     * constructor.
     */
    public static final class asInterface {
        private asInterface() {
        }

        public asInterface(byte b) {
            this();
        }
    }

    @Override
    public final Comparable getStart() {
        return Integer.valueOf(this.onTransact);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.setDefaultImpl);
    }
}

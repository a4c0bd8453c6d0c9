package o;

/**
 * A progression of ints (the base of handleMessage): from onTransact to setDefaultImpl
 * (inclusive) in steps of step; asBinder tells whether it holds no value.
 */
public class AlertController$AlertParams$3 {
    public final int onTransact;
    public final int setDefaultImpl;
    public final int step;

    public AlertController$AlertParams$3(int first, int last, int step) {
        this.onTransact = first;
        this.setDefaultImpl = last;
        this.step = step;
    }

    public boolean asBinder() {
        // Empty when the step points away from last. (5, 1, 1) is empty, while (5, 1, -1) holds 5
        // down to 1. A zero step follows the negative rule.
        return step > 0 ? onTransact > setDefaultImpl : onTransact < setDefaultImpl;
    }
}

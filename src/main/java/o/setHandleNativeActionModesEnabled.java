package o;

/**
 * A node that keeps the job it belongs to and is invoked with the cause when that job is
 * cancelled (hasWindowFeature, through requestWindowFeature).
 */
public abstract class setHandleNativeActionModesEnabled<J> {
    /**
     * Set once when the node is made, and never reassigned.
     */
    public final J job;

    public setHandleNativeActionModesEnabled(J job) {
        this.job = job;
    }

    public abstract Object invoke(Object cause);

    public abstract void asBinder(Throwable cause);
}

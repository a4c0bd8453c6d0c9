package o;

/**
 * A segment of a buffer (okio's Segment): setDefaultImpl holds the bytes, which are read from
 * onTransact up to asBinder; segments form a ring. setDefaultImpl() takes this one out of its
 * ring and gives the one after it, or null when it was alone.
 */
public final class onDestroyActionMode {
    public final byte[] setDefaultImpl = new byte[8192];
    public int onTransact;
    public int asBinder;
    onDestroyActionMode next = this;
    onDestroyActionMode prev = this;

    public final onDestroyActionMode setDefaultImpl() {
        // The result is decided before unlinking. A lone segment points to itself, so it gives
        // null.
        onDestroyActionMode result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        // The links are cleared so the removed segment holds no references into its old ring.
        next = null;
        prev = null;
        return result;
    }
}

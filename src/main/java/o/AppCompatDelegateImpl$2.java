package o;

/**
 * A buffer of bytes in segments (okio's Buffer): getDefaultImpl is the first segment,
 * asInterface the number of bytes held. asInterface(minCapacity) gives the last segment when
 * it has room for that many more bytes, else a new segment at the end.
 */
public final class AppCompatDelegateImpl$2 {
    public onDestroyActionMode getDefaultImpl;
    public long asInterface;

    public final onDestroyActionMode asInterface(int minCapacity) {
        // An empty buffer gets a new segment as its head, and that segment is returned.
        if (getDefaultImpl == null) {
            getDefaultImpl = new onDestroyActionMode();
            return getDefaultImpl;
        }
        // Segments form a circular list, so the head's prev is the tail.
        onDestroyActionMode tail = getDefaultImpl.prev;
        // Segments hold at most 8192 bytes. A tail with 8000 used and minCapacity 500 gets a new
        // segment after it; with 100 the tail is reused.
        if (tail.asBinder + minCapacity > 8192) {
            onDestroyActionMode added = new onDestroyActionMode();
            added.prev = tail;
            added.next = tail.next;
            tail.next.prev = added;
            tail.next = added;
            tail = added;
        }
        return tail;
    }
}

package o;

/**
 * Where emptied segments go (okio's SegmentPool). Nothing is pooled here: a recycled segment
 * is left to the garbage collector.
 */
public final class AppCompatDelegateImpl$Api17Impl {
    private AppCompatDelegateImpl$Api17Impl() {
    }

    /**
     * The body is empty: the segment is neither kept nor reset.
     */
    public static void setDefaultImpl(onDestroyActionMode segment) {
    }
}

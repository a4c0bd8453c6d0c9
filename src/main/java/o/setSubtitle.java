package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers: asInterface copies an iterable into a new list.
 */
public final class setSubtitle {
    private setSubtitle() {
    }

    /**
     * Always a new ArrayList in iteration order, so changing it leaves iterable as it was.
     */
    public static <T> List<T> asInterface(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T element : iterable) {
            list.add(element);
        }
        return list;
    }
}

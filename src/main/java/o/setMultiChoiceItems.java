package o;

import java.util.Iterator;

/**
 * A sequence: iterator gives its elements (create hands out its wrapped one once).
 */
public interface setMultiChoiceItems<T> {
    /**
     * A sequence made by setOnDismissListener yields its elements through only one iterator.
     */
    Iterator<T> iterator();
}

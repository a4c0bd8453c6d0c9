package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sequence helpers: getDefaultImpl makes a sequence of an iterator (it can be iterated once,
 * through create), asBinder gathers a sequence into a list.
 */
public final class setOnDismissListener {
    private setOnDismissListener() {
    }

    public static <T> setMultiChoiceItems<T> getDefaultImpl(Iterator<? extends T> iterator) {
        // Every call hands back the same iterator, so elements come only once; create enforces the
        // single use.
        setMultiChoiceItems<T> sequence = () -> (Iterator<T>) iterator;
        return new create<>(sequence);
    }

    /**
     * Drains the sequence in order. An empty sequence gives an empty list.
     */
    public static <T> List<T> asBinder(setMultiChoiceItems<? extends T> sequence) {
        List<T> list = new ArrayList<>();
        for (Iterator<? extends T> it = sequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }
}

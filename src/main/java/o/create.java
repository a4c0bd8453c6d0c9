package o;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sequence that can be iterated only once.
 *
 * An attempt to iterate over this sequence for the second time results in an [IllegalStateException] being thrown.
 */
public final class create<T> implements setMultiChoiceItems<T> {
    private final AtomicReference<setMultiChoiceItems<T>> sequence;

    public create(setMultiChoiceItems<? extends T> sequence) {
        setButtonPanelLayoutHint.asBinder(sequence, "sequence");
        this.sequence = new AtomicReference<>((setMultiChoiceItems<T>) sequence);
    }

    public final Iterator<T> iterator() {
        // getAndSet(null) hands out the wrapped sequence exactly once, even across threads. Every
        // later call sees null and throws. The reference is released after first use.
        setMultiChoiceItems<T> andSet = this.sequence.getAndSet(null);
        if (andSet == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        } else {
            return andSet.iterator();
        }
    }
}

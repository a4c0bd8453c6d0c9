/*
 * Yields chars from first toward last in increments of step, one per getDefaultImpl call, with
 * hasNext reporting whether a value remains; the range is decided once in the constructor.
 */
package o;

import java.util.NoSuchElementException;

public final class onItemClick extends setHomeButtonEnabled {
    private final int finalElement;
    private boolean hasNext;
    private int next;
    private final int step;

    public onItemClick(char first, char last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean z = false;
        // The range is non-empty only when the sign of setButtonPanelLayoutHint.asInterface(first,
        // last) suits the step's direction.
        boolean z2 = step > 0 ? setButtonPanelLayoutHint.asInterface(first, last) <= 0 : setButtonPanelLayoutHint.asInterface(first, last) >= 0;
        this.hasNext = z2;
        if (!z2) {
            z = true;
        }
        // For an empty range, next starts at last.
        this.next = z ? last : first;
    }

    @Override // o.setHomeButtonEnabled
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // o.setHomeButtonEnabled
    public final char getDefaultImpl() {
        int i = this.next;
        // Reaching finalElement returns it once and clears hasNext; for 'a'..'c' step 1 the calls
        // return a, b, c, then throw.
        if (i == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return (char) i;
    }
}

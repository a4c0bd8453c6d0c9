/*
 * Elements live in the array setDefaultImpl, and the count of live elements is in getDefaultImpl.
 * Removal takes the root: the last live element is swapped into slot 0 and then sifted down.
 * setDefaultImpl() returns slot 0 without looking at the count. getDefaultImpl() removes and
 * returns the root only when the count is positive. Both of these lock on the instance, but
 * asInterface(int) takes no lock of its own.
 */
package o;

/* Binary min-heap kept in an array, ordered by compareTo. */
public class getSubDecor<T extends findMenuPanel & Comparable<? super T>> {
    public T[] setDefaultImpl;
    public volatile int getDefaultImpl = 0;

    /**
     * Returns null only when the array itself is null; a positive count is not required.
     */
    public final T setDefaultImpl() {
        synchronized (this) {
            T[] tArr = this.setDefaultImpl;
            return tArr == null ? null : tArr[0];
        }
    }

    public final T getDefaultImpl() {
        synchronized (this) {
            return this.getDefaultImpl > 0 ? asInterface(0) : null;
        }
    }

    /**
     * Decrements the count and swaps slot 0 with the slot at the new count. Heap order is restored
     * from the root, and that slot, which now holds the old root, is cleared and returned.
     * Example: with count 3, slots 0 and 2 swap, the count becomes 2, and slot 2 is returned. With
     * a single element, the count drops to 0, no swap happens, and slot 0 itself is returned.
     */
    public final T asInterface(int i) {
        setTheme.asBinder();
        T[] t = this.setDefaultImpl;
        setButtonPanelLayoutHint.setDefaultImpl(t);
        this.getDefaultImpl--;
        int i2 = this.getDefaultImpl;
        if (i2 > 0) {
            asInterface(0, i2);
            siftDown(0);
        }
        T t2 = t[this.getDefaultImpl];
        setButtonPanelLayoutHint.setDefaultImpl(t2);
        setTheme.asBinder();
        t[this.getDefaultImpl] = null;
        return t2;
    }

    /**
     * The children of i are at 2i+1 and 2i+2. The smaller child is chosen, and parent and child
     * swap while the parent compares greater. The loop stops when i has no child below the count
     * or the parent is not larger, so equal elements stay where they are.
     */
    private final void siftDown(int i) {
        while (true) {
            int i2 = (i << 1) + 1;
            if (i2 >= this.getDefaultImpl) {
                return;
            }
            T[] t = this.setDefaultImpl;
            setButtonPanelLayoutHint.setDefaultImpl(t);
            int i3 = i2 + 1;
            if (i3 < this.getDefaultImpl) {
                T t2 = t[i3];
                setButtonPanelLayoutHint.setDefaultImpl(t2);
                Comparable comparable = (Comparable) t2;
                T t3 = t[i2];
                setButtonPanelLayoutHint.setDefaultImpl(t3);
                // The right child is chosen only when it is strictly smaller, so ties go to the
                // left child.
                if (comparable.compareTo(t3) < 0) {
                    i2 = i3;
                }
            }
            T t4 = t[i];
            setButtonPanelLayoutHint.setDefaultImpl(t4);
            Comparable comparable2 = (Comparable) t4;
            T t5 = t[i2];
            setButtonPanelLayoutHint.setDefaultImpl(t5);
            if (comparable2.compareTo(t5) > 0) {
                asInterface(i, i2);
                i = i2;
            } else {
                return;
            }
        }
    }

    /**
     * Swaps slots i and i2. It is used both for the root-to-last swap and for each sift step.
     */
    public final void asInterface(int i, int i2) {
        T[] t = this.setDefaultImpl;
        setButtonPanelLayoutHint.setDefaultImpl(t);
        T t3 = t[i2];
        setButtonPanelLayoutHint.setDefaultImpl(t3);
        T t4 = t[i];
        setButtonPanelLayoutHint.setDefaultImpl(t4);
        t[i] = t3;
        t[i2] = t4;
    }
}

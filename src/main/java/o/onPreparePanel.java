/*
 * Growable int buffer. asInterface holds the values, getDefaultImpl counts the used slots, and
 * capacity grows by growth, which is 128.
 */
package o;

import java.util.Arrays;

public final class onPreparePanel {
    private int growth;
    public int[] asInterface;
    public int getDefaultImpl;

    public onPreparePanel() {
        int i = 128;
        this.growth = i;
        this.asInterface = new int[i];
    }

    public final void getDefaultImpl(int i) {
        int i2 = this.getDefaultImpl;
        int[] iArr = this.asInterface;
        // A full array grows by growth before the append: 128 used slots become a 256-slot array.
        if (i2 >= iArr.length) {
            int[] iArr2 = new int[iArr.length + this.growth];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            this.asInterface = iArr2;
        }
        int[] iArr3 = this.asInterface;
        int i3 = this.getDefaultImpl;
        this.getDefaultImpl = i3 + 1;
        iArr3[i3] = i;
    }

    public final void asBinder(int fromIndex, int toIndex, int value) {
        int[] iArr = this.asInterface;
        // A fill past capacity reallocates to toIndex plus growth: toIndex 300 gives 428 slots.
        if (toIndex > iArr.length) {
            int[] iArr2 = new int[this.growth + toIndex];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            this.asInterface = iArr2;
        }
        Arrays.fill(this.asInterface, fromIndex, toIndex, value);
        // The count only grows, so a fill inside the used range leaves it unchanged.
        this.getDefaultImpl = Math.max(this.getDefaultImpl, toIndex);
    }
}

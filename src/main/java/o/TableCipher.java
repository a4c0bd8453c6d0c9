/*
 * Runs i3 Feistel-style rounds over a 64-bit block held as two ints, mixing with subkeys from iArr
 * and four byte-indexed tables, and writes the output halves to iArr3.
 */
package o;

public final class TableCipher {
    public static void crypt(int i, int i2, boolean z, int i3, int[] iArr, int[][] iArr2, int[] iArr3) {
        // When z is false the subkeys are reversed in place so the same rounds run backwards, then
        // restored afterwards, so iArr is changed during the call.
        if (!z) {
            reverseKeyOrder(iArr);
        }
        for (int i4 = 0; i4 < i3; i4++) {
            int i5 = i ^ iArr[i4];
            i = i2 ^ ((iArr2[2][(i5 >>> 8) & 255] ^ (iArr2[0][i5 >>> 24] + iArr2[1][(i5 >>> 16) & 255])) + iArr2[3][i5 & 255]);
            i2 = i5;
        }
        // The last two subkeys are XORed into the halves, which are swapped on output.
        int i6 = i ^ iArr[iArr.length - 2];
        i = i2 ^ iArr[iArr.length - 1];
        if (!z) {
            reverseKeyOrder(iArr);
        }
        iArr3[0] = i;
        iArr3[1] = i6;
    }

    private static void reverseKeyOrder(int[] iArr) {
        for (int i = 0; i < iArr.length / 2; i++) {
            int i2 = iArr[i];
            iArr[i] = iArr[(iArr.length - i) - 1];
            iArr[(iArr.length - i) - 1] = i2;
        }
    }
}
